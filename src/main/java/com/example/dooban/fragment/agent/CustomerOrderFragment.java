/*
 * Lists a customer's orders in a paged RecyclerView inside a SmartRefreshLayout, as the view half
 * of an MVP pair with AgentCustomerDetailPresenter. init reads discountAgentId and customerUserId
 * from the arguments, sets up the refresh listener and the adapter, and initData then calls
 * autoRefresh. onRefresh asks the presenter for page 1 and onLoadMore for page pageNo, 10 rows
 * each. getOrderDataSuccess and getOrderDataFail update orderDatas, the adapter's list, turn
 * load-more and the empty item on or off, and close the indicator matching isRefresh.
 */
package com.example.dooban.fragment.agent;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.dooban.R;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.AgentCustomerDetailView;
import com.example.dooban.persenter.AgentCustomerDetailPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.Constant;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CustomerOrderFragment extends MvpFragment<AgentCustomerDetailPresenter> implements AgentCustomerDetailView {
    /**
     * Both are -1 until init reads the arguments; they are passed unchanged with every page
     * request.
     */
    private Long discountAgentId, customerUserId;

    @BindView(R.id.recyclerView)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseUserBean baseUserBean;
    private long lastClickTime;


    private CommonReAdapter<OrderBean> commonReAdapter;
    private List<OrderBean> orderDatas;
    /**
     * Starts at 0; a successful refresh sets it to 1 and each ACK response then adds one.
     */
    private int pageNo;
    private boolean isRefresh=true;
    /**
     * Assumed page count until a response carries a non-null total.
     */
    private int totalPage = 2;

    @Override
    protected AgentCustomerDetailPresenter createPresenter() {
        return new AgentCustomerDetailPresenter(this);
    }

    @Override
    protected void init(View view) {
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        // A bundle without these keys gives 0 from Bundle.getLong, not -1.
        customerUserId = discountAgentId = -1L;
        Bundle bundle = getArguments();
        if (null != bundle) {
            discountAgentId = getArguments().getLong("discountAgentId");
            customerUserId = getArguments().getLong("customerUserId");
        }
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until a response leaves rows in the list; the response handlers
        // switch it on or off from the list size.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh=false;
                // With totalPage 3, after pages 1 to 3 have loaded pageNo is 4, so the footer
                // shows its end text and load-more is disabled.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                // pageNo is the next page to request; it is 2 right after a successful refresh.
                mvpPresenter.loadOrderListDataRetrofitRxjava(pageNo, 10, discountAgentId, customerUserId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                isRefresh=true;
                // Ask for page 1. Paging restarts only when it succeeds, and totalPage 2 then holds
                // until a response gives the real count.
                // Ends any open load-more so its footer is not left showing during the refresh.
                refreshLayout.finishLoadMore();
                mvpPresenter.loadOrderListDataRetrofitRxjava(1, 10, discountAgentId, customerUserId);
            }
        });
        // The layout manager is set before the adapter so the list can lay out its first rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_agent_customer_order;
    }


    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
        refreshLayout.autoRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets lastClickTime each time the fragment resumes.
        lastClickTime=0;
        getLogger().error("  可视化 onResume 赖加载");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getLogger().error("  onHiddenChanged show: "+(!hidden));

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }



    @Override
    public void updateAgentCustomerSuccess(BaseResponse response) {

    }

    @Override
    public void updateAgentCustomerFail(String msg) {

    }

    @Override
    public void getAgentCustomerDetailSuccess(BaseResponse<DiscountAgentCustomer> discountAgentCustomerBaseResponse) {

    }

    @Override
    public void getAgentCustomerDetailFail(String msg) {

    }

    @Override
    public void getAcctDataSuccess(BaseResponse<List<DiscountAcctInfo>> discountAcctInfoBaseResponse) {

    }

    @Override
    public void getAcctDataFail(String msg) {

    }

    /**
     * Must run in init before any response arrives, because the response handlers write into
     * orderDatas and notify commonReAdapter.
     */
    public void initAdapter() {
        orderDatas = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<OrderBean>(mContext, R.layout.agent_customer_order_list_item, orderDatas) {
            @Override
            protected void convert(ReViewHolder holder, OrderBean orderBean, final int position) {
                // Creation time is shown to the minute, while the due date below is shown to the
                // day with dots as separators.
                holder.setText(R.id.tv_order_create_time, DateParserHelper.getFormatTime(1, orderBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_ticket_bill, StringUtil.getFormatNum(orderBean.getBillAmount(),StringUtil.MOVE_NONE,0,2,2,true));
                holder.setText(R.id.tv_acceptor_bank, orderBean.getAcceptor());
                holder.setText(R.id.tv_due_date, DateParserHelper.getFormatTime(1, orderBean.getDueDate(), "yyyy.MM.dd"));

                // SUCCESS 显示完成（color_00A436），CANCEL 显示取消（color_9C9B9B），其余状态显示进行中（color_5981FC）
                int textColorRes;
                String tvText;
                String status = orderBean.getStatus();
                switch (status){
                    case "SUCCESS":
                        tvText=StringUtil.getFormatNum(orderBean.getCommissionAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true);
                        tvText = "完成";
                        textColorRes = R.color.color_00A436;
                        break;
                    case "CANCEL":
                        tvText="取消";
                        textColorRes = R.color.color_9C9B9B;
                        break;
                    default:
                        tvText= "进行中";
                        textColorRes = R.color.color_5981FC;
                        break;
                }

                // Text and colour are both set on every bind because holders are reused, so a row
                // must not keep the colour of an earlier order.
                holder.setText(R.id.tv_order_status,tvText);
                holder.setTextColorRes(R.id.tv_order_status, textColorRes);

            }
        };
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                getLogger().e("onItemClick");
                // position indexes orderDatas directly, since that list backs the adapter.
                getLogger().e("orderNo: " + orderDatas.get(position).getId());
                long now = System.currentTimeMillis();
                long last = lastClickTime;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                return false;
            }
        });
        recyclerView.setAdapter(commonReAdapter);
        // Inflated with the RecyclerView as parent but not attached, so it gets fitting layout
        // params and setEmptyItem decides where it is shown.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView tv_rv_with_footer_empty_title = emptyView.findViewById(R.id.rv_with_footer_empty_title);
        tv_rv_with_footer_empty_title.setText("没有数据啦");
        recyclerView.setEmptyItem(emptyView);


    }


    /**
     * init sets discountAgentId to -1 or the argument value, so a call only takes effect after
     * init; the next page request then uses it.
     */
    public void setDiscountAgentId(Long discountAgentId) {
        this.discountAgentId = discountAgentId;
    }

    @Override
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> resp) {
        if ("ACK".equals(resp.getCode())) {
            List<OrderBean> content = resp.getData().getContent();
            // A successful refresh restarts paging: pageNo 1 and totalPage 2, then the response's
            // total overrides, and pageNo++ leaves 2 for the next load-more.
            if (isRefresh) {
                pageNo = 1;
                this.totalPage = 2;
            }
            Integer totalPage = resp.getTotalPage();
            if (totalPage != null) {
                this.totalPage = totalPage;
            }

            pageNo++;
            // A null content list counts as an empty page, so a refresh still clears the old rows.
            if (null == content) {
                content = new ArrayList<>();
            }
            // A refresh redraws everything; an append notifies only the new range, e.g. 10
            // existing rows plus 10 new gives notifyItemRangeInserted(10, 10).
            if(isRefresh){
                orderDatas.clear();
                orderDatas.addAll(content);
                commonReAdapter.notifyDataSetChanged();
            }else{

                int positionStart=orderDatas.size();
                orderDatas.addAll(content);
                commonReAdapter.notifyItemRangeInserted(positionStart,content.size());
            }


        } else {
            // On a non-ACK code the list and paging are left as they were; only the message is
            // shown.
            ToastUtil.show(resp.getMessage());
        }
        // Runs for ACK and non-ACK responses alike: load-more follows whether any rows exist, and
        // an empty list shows the empty item.
        if (orderDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Closes the indicator that matches the request.
        if(isRefresh){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * Keeps the list and paging unchanged, so the next load-more asks for the same page again; the
     * load-more and empty state are recomputed from the rows already shown.
     */
    @Override
    public void getOrderDataFail(String msg) {
        ToastUtil.show(msg);
        if (orderDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        if(isRefresh){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
    }
}
