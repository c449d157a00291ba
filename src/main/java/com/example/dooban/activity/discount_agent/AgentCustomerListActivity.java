/*
 * Shows the signed-in discount agent's customers as a paged list with pull-to-refresh and
 * load-more. Both gestures call the presenter's loadCustomerDataRetrofitRxjava with page size 10,
 * sorted by createTime descending, for the discountAgentId taken from the intent extras. Results
 * come back through getCustomerDataSuccess or getCustomerDataFail. These update pageNo and
 * totalPage, fill the customerDatas list that was handed to the adapter, set whether load-more is
 * allowed, and close the spinner that is showing. The isRefresh flag, set by whichever gesture
 * started the request, decides whether a response replaces the list or is appended to it. Tapping
 * a row opens AgentCustomerDetailActivity for that customer.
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
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.DateParserHelper;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AgentCustomerListActivity extends MvpActivity<AgentMainPresenter> implements AgentMainView {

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

    private String userId;
    private BaseUserBean baseUserBean;

    /**
     * Set by onRefresh and onLoadMore just before each request and read by the response callbacks,
     * so it must still describe the request that is in flight when a response arrives.
     */
    private boolean isRefresh = true;
    /**
     * pageNo is the next page to request. A successful refresh sets it to 1, and each ACK response
     * moves it on by one.
     */
    private int pageNo;
    /**
     * Starts at 2 and is put back to 2 on each successful refresh. It is replaced only when a
     * response carries a non-null total page count.
     */
    private int totalPage = 2;
    private long lastClickTime;
    private long discountAgentId;

    private CommonReAdapter<DiscountAgentCustomer> commonReAdapter;
    private List<DiscountAgentCustomer> customerDatas;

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
        tvCommonTitle.setText("我的客户");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            discountAgentId = extras.getLong("discountAgentId");
        }
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons, laid out to fit the system windows.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();

        // Load-more starts disabled. A response turns it on only once the list holds at least one
        // customer, so an empty first page cannot trigger paging.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                AgentCustomerListActivity.this.getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // Example: a refresh reports totalPage 3, which leaves pageNo at 2. Load-more then
                // requests page 2 (pageNo becomes 3) and page 3 (pageNo becomes 4). The next pull
                // finds 4 > 3, shows the end marker, closes the spinner and disables load-more
                // without sending a request.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                // Requests the page in pageNo; the response callback advances pageNo only when the
                // server answers ACK.
                mvpPresenter.loadCustomerDataRetrofitRxjava(pageNo, 10, "createTime", "desc", discountAgentId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                AgentCustomerListActivity.this.getLogger().error("refreshLayout onRefresh");
                isRefresh = true;
                // A refresh asks for page 1. Paging and the placeholder page count are restored only
                // when it succeeds, so a failed refresh keeps the position.
                // Closes any load-more indicator that is still showing before the refresh request
                // goes out.
                refreshlayout.finishLoadMore();
                mvpPresenter.loadCustomerDataRetrofitRxjava(1, 10, "createTime", "desc", discountAgentId);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();

        // Starts a refresh programmatically, which runs onRefresh above, so the first page loads
        // as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    public void initAdapter() {
        customerDatas = new ArrayList<>();

        commonReAdapter = new CommonReAdapter<DiscountAgentCustomer>(mContext, R.layout.agent_customer_list_item, customerDatas) {
            @Override
            protected void convert(ReViewHolder holder, DiscountAgentCustomer item, int position) {
                holder.setText(R.id.tv_customer_promo_time, DateParserHelper.switchTime(item.getDiscountAgentCustomer().getCreateTime(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_customer_name, item.getMyName());
                holder.setText(R.id.tv_customer_phone, item.getUserName());
                holder.setText(R.id.tv_discount_acct, item.getDiscountAgentCustomer().getAcctStatDesc());
                holder.setText(R.id.tv_sign_bank, item.getDiscountAgentCustomer().getCreditStatDesc());
            }
        };

        // The position is used directly as an index into customerDatas, the same list the adapter
        // was built from, so it stays valid only while that list and the adapter notifications
        // stay in step.
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("AgentCustomer: " + JSONUtil.toJson(customerDatas.get(position)));
                Bundle bundle = new Bundle();
                // Passes the tapped customer's userId and this screen's agent id on to the detail
                // screen.
                bundle.putLong("userId", customerDatas.get(position).getUserId());
                bundle.putLong("discountAgentId", discountAgentId);
                AppManager.getAppManager().toActivity(mContext, AgentCustomerDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(commonReAdapter);
        // Inflates against the RecyclerView without attaching to it, so the view gets the parent's
        // layout params and the recycler decides when to show it.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        ((TextView) emptyView.findViewById(R.id.rv_with_footer_empty_title)).setText("没有数据啦");
        recyclerView.setEmptyItem(emptyView);
    }

    @OnClick({R.id.tv_common_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
        }
    }

    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> response) {

    }

    @Override
    public void getAgentDataFail(String msg) {

    }

    @Override
    public void getAgentCommissionStatDataSuccess(BaseResponse<CommissionStatBean> response) {

    }

    @Override
    public void getAgentCommissionStatDataFail(String msg) {

    }

    @Override
    public void getCommissionRecordDataSuccess(BaseResponse<List<AgentCommissionRecord>> response) {

    }

    @Override
    public void getCommissionRecordDataFail(String msg) {

    }

    @Override
    public void getAgentCommissionTypeDataSuccess(BaseResponse<List<CommissionTypeBean>> response) {

    }

    @Override
    public void getAgentCommissionTypeDataFail(String msg) {

    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> response) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String msg) {

    }

    @Override
    public void getCustomerDataSuccess(BaseResponse<ResponseContent<List<DiscountAgentCustomer>>> response) {
        // A non-ACK code leaves the list and the paging untouched. Its message is shown, and the
        // spinner and load-more state are still settled below.
        if ("ACK".equals(response.getCode())) {
            List<DiscountAgentCustomer> tempList = response.getData().getContent();

            // On refresh, paging is reset only here, on success. Example: totalPage 5 in the
            // response gives pageNo = 1, then totalPage = 5, then pageNo = 2, so the next
            // load-more asks for page 2.
            if (isRefresh) {
                pageNo = 1;
                totalPage = 2;
            }
            Integer temp = response.getTotalPage();
            // A null total leaves totalPage at its current value, which is 2 right after a
            // refresh.
            if (temp != null) {
                totalPage = temp;
            }
            pageNo++;

            // Null content is treated as an empty page, so the list is still cleared on refresh
            // and zero items are inserted on load-more.
            if (tempList == null) {
                tempList = new ArrayList<>();
            }
            if (isRefresh) {
                customerDatas.clear();
                customerDatas.addAll(tempList);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // The old size is the first inserted position. Example: 10 rows plus a page of 10
                // inserts positions 10 through 19 without rebinding the existing rows.
                int index = customerDatas.size();
                customerDatas.addAll(tempList);
                commonReAdapter.notifyItemRangeInserted(index, tempList.size());
            }
        } else {
            ToastUtil.show(response.getMessage());
        }
        // Applies to ACK and non-ACK alike: any rows left on screen allow load-more and set the
        // footer state 3. An empty list shows the empty view and blocks load-more.
        if (customerDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Closes only the spinner that matches the gesture which sent the request.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getCustomerDataFail(String msg) {
        ToastUtil.show(msg);
        if (customerDatas.size() > 0) {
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
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> response) {

    }

    @Override
    public void getOrderDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
