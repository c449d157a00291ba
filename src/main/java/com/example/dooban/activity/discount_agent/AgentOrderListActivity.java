/*
 * Shows a paged list of one agent's orders, with pull to refresh and load more. onCreate wires the
 * refresh layout and adapter, then starts a refresh. Each refresh or load-more gesture asks the
 * presenter for one page of 10 orders. The presenter answers through getOrderDataSuccess or
 * getOrderDataFail. Those callbacks update orderDatas, pageNo and totalPage, and end whichever
 * gesture isRefresh names. The adapter reads orderDatas directly, so each change to the list is
 * followed by the matching notify call.
 */
package com.example.dooban.activity.discount_agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.AgentCommissionRecord;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.CommissionStatBean;
import com.example.dooban.bean.CommissionTypeBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentCustomer;
import com.example.dooban.bean.OrderBean;
import com.example.dooban.interface_view.AgentMainView;
import com.example.dooban.persenter.AgentMainPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.ResponseContent;
import com.example.dooban.util.Constant;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class AgentOrderListActivity extends MvpActivity<AgentMainPresenter> implements AgentMainView {
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Agent whose orders are requested. It stays 0 when the activity is started without extras.
     */
    private long discountAgentId;

    private long lastClickTime;

    /**
     * Built once in initAdapter over orderDatas. The list is then changed in place and never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private CommonReAdapter<OrderBean> commonReAdapter;
    private List<OrderBean> orderDatas;

    /**
     * Set by whichever gesture fired last. The shared response callbacks read it to choose between
     * replacing and appending, and between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh = true;
    /**
     * Next page to request, counted from 1. A successful refresh resets it to 1, and it only
     * advances after an "ACK" response, so a failed load leaves it on the same page.
     */
    private int pageNo;
    private int totalPage = 2;//默认总页数为2，这样如果刷新成功，可以进入加载更多操作

    private BaseUserBean baseUserBean;
    private String userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_customer;
    }

    @Override
    protected AgentMainPresenter createPresenter() {
        return new AgentMainPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("");
        tvCommonTitle.setText("订单管理");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            discountAgentId = bundle.getLong("discountAgentId");
        }
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        //下拉刷新，通常只支持下拉刷新，不支持上拉加载更多
        //上拉加载更多，通常也支持下拉刷新
        refreshLayout.setEnableAutoLoadMore(true);
        // Load more stays off until a response leaves at least one order in the list. This stops
        // an empty screen from offering to load more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // pageNo is the next page and totalPage the last one. With totalPage 3, pageNo is
                // 4 after pages 1 to 3 load, so 4 > 3 ends paging here and no request is sent.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                // Requests page pageNo with 10 orders per page. pageNo advances only in the
                // success callback.
                mvpPresenter.loadOrderListDataRetrofitRxjava(pageNo, 10, discountAgentId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                isRefresh = true;
                // Page 1 is requested. Paging is reset only when it succeeds, and resetting
                // totalPage to 2 then keeps load more possible when the response carries no page
                // count.
                // Ends any load more still running, so its footer does not stay visible while the
                // list is replaced.
                refreshLayout.finishLoadMore();
                mvpPresenter.loadOrderListDataRetrofitRxjava(1, 10, discountAgentId);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter and its list must exist before the refresh below, because the response
        // callbacks write into them.
        initAdapter();

        // Triggers onRefresh, so the first page loads through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    public void initAdapter() {
        orderDatas = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<OrderBean>(mContext, R.layout.agent_order_list_item, orderDatas) {
            @Override
            protected void convert(ReViewHolder holder, OrderBean result, int position) {
                // Formats the order's creation time as "yyyy-MM-dd HH:mm".
                holder.setText(R.id.tv_order_create_time, DateParserHelper.getFormatTime(1, result.getCreateTime(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_customer_name, result.getUser().getMyName());
                holder.setText(R.id.tv_customer_phone, result.getUser().getUserName());
                // Shows the bill amount with two decimal places.
                holder.setText(R.id.tv_ticket_bill, StringUtil.getFormatNum(result.getBillAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));
                holder.setText(R.id.tv_acceptor_bank, result.getAcceptor());
                int color;
                String orderStatus;
                String commissionStatus;
                // "SUCCESS" shows the settled commission and "CANCEL" shows 0.00. Every other
                // status counts as in progress, with the commission shown as unsettled.
                switch (result.getStatus()) {
                    case "SUCCESS":
                        orderStatus = "完成";
                        commissionStatus = StringUtil.getFormatNum(result.getCommissionAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true);
                        color = R.color.color_00A436;
                        break;
                    case "CANCEL":
                        orderStatus = "取消";
                        commissionStatus = "0.00";
                        color = R.color.color_9C9B9B;
                        break;
                    default:
                        orderStatus = "进行中";
                        commissionStatus = "未结算";
                        color = R.color.color_5981FC;
                        break;
                }
                holder.setText(R.id.tv_order_status, orderStatus);
                holder.setTextColorRes(R.id.tv_order_status, color);
                holder.setText(R.id.tv_commission_status, commissionStatus);
            }
        };
        // A tap only logs the order id. Long presses return false, so they are not consumed.
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("orderNo: " + orderDatas.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(commonReAdapter);
        // The RecyclerView is passed as the parent so the empty item's layout params resolve
        // against it. Passing false keeps the item from being attached here.
        View emptyItem = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        ((TextView) emptyItem.findViewById(R.id.rv_with_footer_empty_title)).setText("没有数据啦");

        recyclerView.setEmptyItem(emptyItem);
    }

    /**
     * The left title button closes the screen.
     */
    @OnClick(R.id.tv_common_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    // [start] ---------------------------------view接口回调---------------------------------
    @Override
    public void getCommissionRecordDataSuccess(BaseResponse<List<AgentCommissionRecord>> baseResponse) {

    }

    /**
     * The empty callbacks here only satisfy AgentMainView. This screen asks the presenter for
     * order data alone.
     */
    @Override
    public void getCommissionRecordDataFail(String msg) {

    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> baseResponse) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String msg) {

    }

    @Override
    public void getAgentCommissionTypeDataSuccess(BaseResponse<List<CommissionTypeBean>> baseResponse) {

    }

    @Override
    public void getAgentCommissionTypeDataFail(String msg) {

    }

    @Override
    public void getAgentCommissionStatDataSuccess(BaseResponse<CommissionStatBean> baseResponse) {

    }

    @Override
    public void getAgentCommissionStatDataFail(String msg) {

    }

    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> baseResponse) {

    }

    @Override
    public void getAgentDataFail(String msg) {

    }

    @Override
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> baseResponse) {
        // Only an "ACK" code touches the list or paging. Any other code shows the server message
        // and leaves both unchanged.
        if ("ACK".equals(baseResponse.getCode())) {
            List<OrderBean> data = baseResponse.getData().getContent();

            // A successful refresh restarts paging. For example, a response with totalPage 5
            // leaves pageNo 2 and totalPage 5.
            if (isRefresh) {
                pageNo = 1;
                totalPage = 2;
            }
            // When the response has no page count, totalPage keeps 2 after a refresh, or its
            // previous value after a load more.
            Integer total = baseResponse.getTotalPage();
            if (total != null) {
                totalPage = total;
            }
            pageNo++;
            // A null page is treated as empty, so a refresh with no content still clears the old
            // rows.
            if (data == null) {
                data = new ArrayList<>();
            }
            if (isRefresh) {
                orderDatas.clear();
                orderDatas.addAll(data);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // Appended rows are announced from the old size. With 10 rows and 10 new ones, the
                // insert covers positions 10 to 19.
                int cacheSize = orderDatas.size();
                orderDatas.addAll(data);
                commonReAdapter.notifyItemRangeInserted(cacheSize, data.size());
            }
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }

        // Load more and the footer state depend on whether any rows are shown, not on whether this
        // response succeeded.
        if (orderDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }

        // Ends only the gesture that started this request, so its indicator stops.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Keeps the list and paging as they were, so the same page is requested again next time. It
     * still updates the footer and ends the gesture, like the success path.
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
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getCustomerDataSuccess(BaseResponse<ResponseContent<List<DiscountAgentCustomer>>> baseResponse) {

    }

    @Override
    public void getCustomerDataFail(String msg) {

    }
// [end] -------------------------------view接口回调---------------------------------
}
