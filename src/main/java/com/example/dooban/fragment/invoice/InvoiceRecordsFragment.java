/*
 * Shows a paged list of invoice records for the saved user, filtered by a status taken from the
 * fragment arguments. Pull-to-refresh and load-more both send their request through getMoneyList
 * to the presenter. Its success or failure callback merges the page into invoiceDatas, updates
 * pageNo and totalPage, turns load-more and the empty view on or off, and ends the gesture.
 * isRefresh, set by the gesture, tells the callbacks which of these paths to take. The host
 * activity can ask for a refresh on resume through a shared flag, and tapping a row opens the
 * detail screen at most once every two seconds.
 */
package com.example.dooban.fragment.invoice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.dooban.R;
import com.example.dooban.activity.user.InvoiceDetailActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.InvoiceBean;
import com.example.dooban.bean.MoneyBean;
import com.example.dooban.custom_interface.InvoiceManagerInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.InvoiceView;
import com.example.dooban.persenter.InvoicePresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票记录
 */
public class InvoiceRecordsFragment extends MvpFragment<InvoicePresenter> implements InvoiceView {

    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set in onAttach only when the host activity implements the interface; otherwise it stays
     * null and onResume skips the refresh-flag check.
     */
    private InvoiceManagerInterface invoiceManagerInterface;

    private LinearLayoutManager mLayoutManager;   //布局管理器
    private CommonReAdapter<InvoiceBean> commonReAdapter;
    private List<InvoiceBean> invoiceDatas;//数据源

    /**
     * Set by the gesture that started the current request and read by both callbacks to choose
     * between replacing and appending, and to pick which gesture to finish.
     */
    private boolean isRefresh;
    /**
     * Next page to ask for on load-more. With a server totalPage of 3: a refresh leaves it at 2,
     * two load-mores fetch pages 2 and 3 and leave it at 4, and the next load-more finds 4 > 3 and
     * stops.
     */
    private int pageNo = 1;
    /**
     * Replaced by the server's page count on each acknowledged response that carries one; until
     * then, 2 lets load-more go ahead.
     */
    private int totalPage = 2;//分页数据  初始化 与 totalPage 不相等就行

    private BaseUserBean baseUserBean;
    /**
     * Stays null when no user object is saved in preferences, and is passed to the request as it
     * is.
     */
    private String userId;

    private String status;
    /**
     * Time in milliseconds of the last accepted row tap, used for the two-second throttle; zero
     * lets the next tap through.
     */
    private long lastClickTime;

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invoice_list;
    }

    @Override
    protected void init(View view) {
        //默认禁用加载
        refreshLayout.setEnableLoadMore(false);
        /**
         * 上下拉刷新
         */
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().e("onRefreshLoadMore: 加载");
                isRefresh = false;
                // Past the last page no request is sent and pageNo is left as it is, so load-more
                // stays off until a successful refresh turns it back on.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false); //禁用加载
                } else {
                    getMoneyList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().e("onRefresh: 刷新");
                // Ask for the first page; the success handler then resets pageNo and clears the
                // list instead of appending, so a failed refresh keeps the position.
                isRefresh = true;
                getMoneyList();
            }
        });

        initAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved user and the "status" argument fix the filter for every request this fragment
        // sends.
        baseUserBean = (BaseUserBean) PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        // Starts the refresh animation, which calls the onRefresh listener set in init and so
        // loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof InvoiceManagerInterface) {
            this.invoiceManagerInterface = (InvoiceManagerInterface) activity;//获取宿主activity
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the throttle means the first tap after the fragment resumes always opens the
        // detail screen.
        lastClickTime = 0;
        getLogger().error("  可视化 onResume 赖加载");
        if (null != invoiceManagerInterface) {
            // Refreshes only when the host reports its flag set for argument 1 and this instance
            // shows status "1"; the flag is cleared right after in either case, so one request
            // from the host causes at most one refresh.
            if (invoiceManagerInterface.getRefreshStatus(1) && "1".equals(status)) {
                refreshLayout.autoRefresh();
            }
            invoiceManagerInterface.setRefreshStatus(false, 1);
        }
    }

    /******************************************************************** Adapter 实例化 **/
    public void initAdapter() {
        //实例化 adapter
        invoiceDatas = new ArrayList<>();
        // Status "3" shows the send time and a grey "sent" label; any other status shows the
        // creation time and a black "invoicing" label. The icon and type text are the same on
        // every row.
        commonReAdapter = new CommonReAdapter<InvoiceBean>(getmContext(), R.layout.invoice_detail_item, invoiceDatas) {
            @Override
            protected void convert(final ReViewHolder holder, InvoiceBean dataInfo, int position) {
                SimpleDraweeView iv_pay = holder.getView(R.id.iv_pay);
                FrescoUtil.loadRes(iv_pay, R.mipmap.icon_small_paper_ticket, null, 0, 0, null);
                holder.setText(R.id.tv_invoice_type, "纸质发票");
                holder.setText(R.id.tv_invoice_money, StringUtil.getFormatNum(Double.valueOf(dataInfo.getAmount()), StringUtil.MOVE_NONE,0, 2, 2, true));
                if ("3".equals(dataInfo.getStatus())) {//已寄出
                    holder.setText(R.id.view_invoice_time, "寄出时间：");
                    String timeFormat = DateParserHelper.getFormatTime(1, dataInfo.getSendTime(), "yyyy-MM-dd HH:mm");
                    holder.setText(R.id.tv_invoice_time, timeFormat);

                    holder.setTextColor(R.id.tv_invoice_status, R.color.color_888888);
                    holder.setText(R.id.tv_invoice_status, "发票已寄出");
                } else {
                    holder.setText(R.id.view_invoice_time, "申请时间：");
                    String timeFormat = DateParserHelper.getFormatTime(1, dataInfo.getCreateTime(), "yyyy-MM-dd HH:mm");
                    holder.setText(R.id.tv_invoice_time, timeFormat);

                    holder.setTextColor(R.id.tv_invoice_status, R.color.color_000000);
                    holder.setText(R.id.tv_invoice_status, "开票中");
                }
            }
        };
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                getLogger().e("onItemClick");
                getLogger().e("orderNo: " + invoiceDatas.get(pos).getPkId());
                //防止2秒内重复点击
                long currentTime = System.currentTimeMillis();
                // With a tap accepted at t, a tap at t+1500 ms only shows the too-frequent toast,
                // and a tap at t+2000 ms opens the detail screen.
                if (currentTime - lastClickTime >= 2000) {
                    lastClickTime = currentTime;
                    Bundle bundle =new Bundle();
                    // The tapped bean goes into the bundle under the key "invoiceBean" for the
                    // detail activity.
                    bundle.putSerializable("invoiceBean",invoiceDatas.get(pos));
                    AppManager.getAppManager().toActivity(mContext, InvoiceDetailActivity.class, bundle);
                } else {
                    ToastUtil.show("操作频繁，请稍后再试！");
                }
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
                return false;
            }
        });

        recyclerView.setAdapter(commonReAdapter);
        // Inflated with the recycler as parent but not attached, so its layout params come from
        // the recycler; it appears when the callbacks call setEmpty.
        View empty = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView rv_with_footer_empty_title = empty.findViewById(R.id.rv_with_footer_empty_title);
        rv_with_footer_empty_title.setText("没有数据啦");
        recyclerView.setEmptyItem(empty);

    }


    /******************************************************************** 数据请求 **/
    private void getMoneyList() {
        // A refresh always asks for page 1, whatever pageNo holds; load-more asks for pageNo. The
        // other arguments are fixed: 10, the user id, the status filter, "create_time" and "desc".
        mvpPresenter.loadInvoiceMoneyDataRetrofitRxjava(isRefresh ? 1 : pageNo, 10, userId, status,"create_time","desc");
    }

    @Override
    public void getInvoiceMoneyDataSuccess(BaseResponse<InvoiceBean> invoiceDataBaseResponse) {
        // When the code is not "ACK", the list and paging are left as they are and only the
        // message is shown; the view state and the gesture ending below still run.
        if ("ACK".equals(invoiceDataBaseResponse.getCode())) {
            List<InvoiceBean> listInvoice = invoiceDataBaseResponse.getData().getListInvoice();
            // On refresh pageNo restarts at 1 and is then moved on to 2, pointing load-more at the
            // page after the one just shown.
            if (isRefresh) {
                pageNo = 1;
            }
            Integer totalPg = invoiceDataBaseResponse.getTotalPage();
            if (null != totalPg) {
                totalPage = totalPg;
            }
            pageNo++;//分页自加 1
            // A missing list counts as an empty page, so a refresh that returns no data still
            // clears the old rows.
            if (null == listInvoice) {
                listInvoice = new ArrayList<>();
            }
            if (isRefresh) {
                invoiceDatas.clear();
                invoiceDatas.addAll(listInvoice);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // Appending reports only the new range: 10 old rows plus 10 new ones gives
                // notifyItemRangeInserted(10, 10).
                int positionStart = invoiceDatas.size();
                invoiceDatas.addAll(listInvoice);
                commonReAdapter.notifyItemRangeInserted(positionStart, listInvoice.size());
            }
        } else {
            ToastUtil.show(invoiceDataBaseResponse.getMessage());
        }
        // Load-more is offered only while at least one row is shown; with none, the empty view
        // takes the list's place.
        if (invoiceDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Ends only the gesture that started this request, chosen by isRefresh.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getInvoiceMoneyDataFail(String msg) {
        ToastUtil.show(msg);
        if (invoiceDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * The other InvoiceView callbacks have empty bodies; this fragment sends only the invoice-list
     * request.
     */
    @Override
    public void getNotInvoiceMoneyDataSuccess(BaseResponse<List<MoneyBean>> listBaseResponse) {

    }

    @Override
    public void getNotInvoiceMoneyDataFail(String msg) {

    }

    @Override
    public void getLastInvoiceAddressDataSuccess(BaseResponse<InvoiceBean> invoiceDataBaseResponse) {

    }

    @Override
    public void getLastInvoiceAddressDataFail(String msg) {

    }

    @Override
    public void submitInvoiceInfoDataSuccess(BaseResponse response) {

    }

    @Override
    public void submitInvoiceInfoDataFail(String msg) {

    }

}
