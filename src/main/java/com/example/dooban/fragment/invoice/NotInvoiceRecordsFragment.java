/*
 * Lists the user's recharges that have not been invoiced yet. The user ticks rows to build a
 * selection with a running total, then opens the invoice application screen carrying the selected
 * ids and the sum. A pull-to-refresh or load-more sets isRefresh and calls getMoneyList, which
 * asks the presenter for one page. The presenter answers through getNotInvoiceMoneyDataSuccess or
 * getNotInvoiceMoneyDataFail, which merge the page into invoiceDatas, update paging and end the
 * spinner. The item click handler, the adapter's convert and the invoice button all share the
 * selection state in seclectList and money, and only a refresh resets it.
 */
package com.example.dooban.fragment.invoice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.user.InvoiceApplyActivity;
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
 * 未开票记录
 */
public class NotInvoiceRecordsFragment extends MvpFragment<InvoicePresenter> implements InvoiceView {

    /**
     * Page to request on load-more. After every successful response it is one past the last page
     * loaded, so a refresh leaves it at 2.
     */
    private int pageNo = 1;
    /**
     * Starts at 2 so the load-more guard passes before any response arrives. The server's value
     * replaces it whenever it is non-null. Example: with totalPage 3, after pages 1, 2 and 3
     * pageNo is 4, which is greater than 3, so load-more shows a toast and disables itself.
     */
    private int totalPage = 2;
    /**
     * These views are assigned by NotInvoiceRecordsFragment_ViewBinding and set back to null by
     * its unbind, so they are usable only while the binding is live.
     */
    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.btn_invoice)
    TextView btnInvoice;
    /**
     * Shown while nothing is selected and hidden as soon as one row is ticked.
     */
    @BindView(R.id.view1)
    TextView view1;

    /**
     * Read from preferences in onCreate. When no user is stored, userId stays null and that null
     * is passed to the presenter.
     */
    private BaseUserBean baseUserBean;
    private LinearLayoutManager mLayoutManager;
    private List<MoneyBean> invoiceDatas;
    private CommonReAdapter<MoneyBean> commonReAdapter;
    /**
     * Set only when the host activity implements the interface, and null otherwise, which turns
     * off the onResume reload check.
     */
    private InvoiceManagerInterface invoiceManagerInterface;
    private long lastClickTime;
    /**
     * pkIds of the ticked rows. This list object goes into the Bundle when the apply screen is
     * opened.
     */
    private ArrayList<String> seclectList;
    private String userId;
    /**
     * Sum of the amounts of the selected rows, kept in step with seclectList by the item click
     * handler.
     */
    private double money;
    /**
     * Marks which kind of request is in flight. getMoneyList uses it to pick the page, and the
     * callbacks use it to replace or append rows and to end the right spinner.
     */
    private boolean isRefresh;

    @Override
    protected InvoicePresenter createPresenter() {
        return new InvoicePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_not_invoice;
    }

    @Override
    protected void init(View view) {
        seclectList = new ArrayList<>();
        // Load-more stays off until a response shows the list has rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().e("onRefreshLoadMore: 加载");
                isRefresh = false;
                // Stops paging past the server's last page. It also ends the load-more spinner
                // that the gesture has already started.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                getMoneyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().e("onRefresh: 刷新");
                isRefresh = true;
                // A refresh replaces every row, so the old selection and its total are cleared and
                // the count label and amount label reset before the request goes out.
                seclectList.clear();
                view1.setVisibility(View.VISIBLE);
                money = 0;
                btnInvoice.setText("立即开票（" + seclectList.size() + "）");
                tvInvoiceMoney.setText(StringUtil.getFormatNum(Double.valueOf(money), StringUtil.MOVE_NONE, 0, 2, 2, true));
                getMoneyList();
            }
        });
        // The adapter must exist before initData's autoRefresh, because the response callbacks
        // notify it.
        initAdapter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is optional as a refresh coordinator.
        if (activity instanceof InvoiceManagerInterface) {
            this.invoiceManagerInterface = (InvoiceManagerInterface) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        // The first load runs as a programmatic refresh, which goes through onRefresh and so also
        // resets the selection.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");
        boolean refreshStatus;
        if (invoiceManagerInterface != null) {
            // Index 0 is this tab's flag. It is read and then cleared, so a flag set elsewhere
            // causes exactly one reload on the next resume.
            refreshStatus = invoiceManagerInterface.getRefreshStatus(0);
            if (refreshStatus) {
                refreshLayout.autoRefresh();
            }
            invoiceManagerInterface.setRefreshStatus(false, 0);
        }
    }

    public void initAdapter() {
        invoiceDatas = new ArrayList<>();

        commonReAdapter = new CommonReAdapter<MoneyBean>(getmContext(), R.layout.not_invoice_detail_item, invoiceDatas) {
            @Override
            protected void convert(ReViewHolder holder, MoneyBean item, int position) {
                // Only type codes "2", "3" and "4" set the payment icon and label.
                String projectType = item.getProjectType();
                switch (projectType) {
                    case "2":
                        FrescoUtil.loadRes(((SimpleDraweeView) holder.getView(R.id.iv_pay)), R.mipmap.icon_small_wechatpay, null, 0, 0, null);
                        holder.setText(R.id.tv_invoice_type, "微信充值");
                        break;
                    case "3":
                        FrescoUtil.loadRes(((SimpleDraweeView) holder.getView(R.id.iv_pay)), R.mipmap.icon_small_alipay, null, 0, 0, null);
                        holder.setText(R.id.tv_invoice_type, "支付宝充值");
                        break;
                    case "4":
                        FrescoUtil.loadRes(((SimpleDraweeView) holder.getView(R.id.iv_pay)), R.mipmap.icon_small_bank, null, 0, 0, null);
                        holder.setText(R.id.tv_invoice_type, "充值卡充值");
                        break;
                }
                // Creation time is shown as yyyy-MM-dd HH:mm.
                holder.setText(R.id.tv_invoice_time, DateParserHelper.getFormatTime(1, item.getCreateTime(), "yyyy-MM-dd HH:mm"));
                // The amount uses the same formatting call as the total label.
                holder.setText(R.id.tv_invoice_money, StringUtil.getFormatNum(Double.valueOf(item.getAmount()), StringUtil.MOVE_NONE, 0, 2, 2, true));
                // The check state comes from seclectList on every bind, so a recycled row shows
                // its own selection and not the previous row's.
                holder.setChecked(R.id.check_select, seclectList.contains(item.getPkId()));
            }
        };

        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("orderNo: " + invoiceDatas.get(position).getPkId());
                getLogger().e("onItemClick");
                // The CheckBox is flipped directly for immediate feedback. The selection model is
                // updated separately below.
                CheckBox checkBox = view.findViewById(R.id.check_select);
                boolean checked = checkBox.isChecked();
                checkBox.setChecked(!checked);
                String pkId = invoiceDatas.get(position).getPkId();
                // A row with a null pkId still flips its box but changes neither the selection nor
                // money.
                if (pkId != null) {
                    // Each click toggles membership and adds or subtracts the amount. Example:
                    // ticking 50 and then 30 gives 80, and unticking the 50 gives 30.
                    if (!seclectList.contains(pkId)) {
                        seclectList.add(pkId);
                        money += invoiceDatas.get(position).getAmount();
                    } else {
                        seclectList.remove(pkId);
                        money -= invoiceDatas.get(position).getAmount();
                    }
                }
                if (seclectList.size() > 0) {
                    view1.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                }
                btnInvoice.setText("立即开票（" + seclectList.size() + "）");
                tvInvoiceMoney.setText(StringUtil.getFormatNum(Double.valueOf(money), StringUtil.MOVE_NONE, 0, 2, 2, true));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

        recyclerView.setAdapter(commonReAdapter);
        // The footer's empty view replaces the list when setEmpty is called.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView title = view.findViewById(R.id.rv_with_footer_empty_title);
        title.setText("没有数据啦");
        recyclerView.setEmptyItem(view);
    }

    private void getMoneyList() {
        // A refresh always asks for page 1, and load-more asks for pageNo. Pages hold 10 rows,
        // newest create_time first.
        mvpPresenter.loadNotInvoiceMoneyDataRetrofitRxjava(isRefresh ? 1 : pageNo, 10, userId, "create_time", "desc");
    }

    @Override
    public void getNotInvoiceMoneyDataSuccess(BaseResponse<List<MoneyBean>> object) {
        // "ACK" is the success code. Any other code shows the server message and leaves the rows
        // unchanged.
        if ("ACK".equals(object.getCode())) {
            List<MoneyBean> invoiceBeans = object.getData();
            // Resetting to 1 before the increment below makes a refresh end at 2, whatever pageNo
            // was before.
            if (isRefresh) {
                pageNo = 1;
            }
            Integer totalPage1 = object.getTotalPage();
            if (totalPage1 != null) {
                totalPage = totalPage1;
            }
            pageNo += 1;
            // A null data field is treated as an empty page.
            if (invoiceBeans == null) {
                invoiceBeans = new ArrayList<>();
            }

            // A refresh replaces all rows. A load-more appends and notifies only the new range.
            // Example: with 10 rows and a page of 10, positions 10 to 19 are inserted.
            if (isRefresh) {
                invoiceDatas.clear();
                invoiceDatas.addAll(invoiceBeans);
                commonReAdapter.notifyDataSetChanged();
            } else {
                int tempSize = invoiceDatas.size();
                invoiceDatas.addAll(invoiceBeans);
                commonReAdapter.notifyItemRangeInserted(tempSize, invoiceBeans.size());
            }
        } else {
            ToastUtil.show(object.getMessage());
            if (isRefresh) {
                commonReAdapter.notifyDataSetChanged();
            }
        }
        // Load-more is enabled whenever any row exists, even on the last page. The guard in
        // onLoadMore handles the end of the data.
        if (invoiceDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Ends whichever spinner started this request.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getNotInvoiceMoneyDataFail(String message) {
        // On failure, paging counters and rows are kept. Only the list state and the spinner are
        // settled, the same way as after a response.
        ToastUtil.show(message);
        if (isRefresh) {
            commonReAdapter.notifyDataSetChanged();
        }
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

    /**
     * The remaining InvoiceView callbacks are left empty, because this fragment only issues the
     * not-invoiced list request.
     */
    @Override
    public void getInvoiceMoneyDataSuccess(BaseResponse<InvoiceBean> object) {

    }

    @Override
    public void getInvoiceMoneyDataFail(String msg) {

    }

    @Override
    public void getLastInvoiceAddressDataSuccess(BaseResponse<InvoiceBean> object) {

    }

    @Override
    public void getLastInvoiceAddressDataFail(String msg) {

    }

    @Override
    public void submitInvoiceInfoDataSuccess(BaseResponse object) {

    }

    @Override
    public void submitInvoiceInfoDataFail(String msg) {

    }

    @OnClick(R.id.btn_invoice)
    public void onClick() {
        // Opening the apply screen needs at least one selected row and a positive total.
        if (seclectList.isEmpty() || money <= 0) {
            ToastUtil.show("请选择需要开票的订单");
            return;
        }
        Bundle bundle = new Bundle();
        // The selected pkIds and the total are passed under the keys invoiceList and money.
        bundle.putStringArrayList("invoiceList", seclectList);
        bundle.putDouble("money", money);
        AppManager.getAppManager().toActivity(mContext, InvoiceApplyActivity.class, bundle);
    }

    /**
     * No separate loading indicator is used, because the refresh layout's own spinner covers
     * loading.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
