/*
 * Shows an agent's commission withdrawal records as a paged list with pull-to-refresh and
 * load-more. The refresh layout's listener asks the presenter for a page. The presenter answers
 * through getCommissionRecordDataSuccess or getCommissionRecordDataFail. The shared isRefresh flag
 * is set before each request and tells the callback whether to replace the list or append to it.
 * pageNo and totalPage together decide when load-more stops. commissionDatas is the list the
 * adapter was built with, so it is changed in place and followed by adapter notifications. The
 * other AgentMainView callbacks are empty, since this screen only issues the commission record
 * request.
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
import com.example.dooban.my_enum.DiscountAgentWithdrawApplyStatusEnum;
import com.example.dooban.my_enum.DiscountAgentWithdrawCollectionTypeEnum;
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

public class AgentCommissionRecordListActivity extends MvpActivity<AgentMainPresenter> implements AgentMainView {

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
    /**
     * Agent whose records are listed. It stays 0 when the activity starts without extras, and it
     * is sent unchanged with every page request.
     */
    private long discountAgentId;

    /**
     * List handed to the adapter in initAdapter. The response callbacks mutate this same instance
     * and then notify the adapter.
     */
    private List<AgentCommissionRecord> commissionDatas;
    private CommonReAdapter<AgentCommissionRecord> commonReAdapter;
    /**
     * Next page to request. A successful refresh sets it to 1, and every ACK response increments
     * it, even when the page is empty.
     */
    private int pageNo;
    private long lastClickTime;
    /**
     * Set by the refresh listener just before each request. Both response callbacks read it to
     * choose between replacing and appending, and between finishing refresh and finishing
     * load-more.
     */
    private boolean isRefresh = true;
    /**
     * Starts at 2 so load-more is not blocked before the server has reported a total. A successful
     * refresh sets it back to 2.
     */
    private int totalPage = 2;

    private BaseUserBean baseUserBean;

    @Override
    protected AgentMainPresenter createPresenter() {
        return new AgentMainPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_customer;
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("");
        tvCommonTitle.setText("提佣记录");

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            discountAgentId = bundle.getLong("discountAgentId");
        }


        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Relies on the views being bound by the time super.onCreate returns, since refreshLayout
        // and recyclerView are used right after.
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();

        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts disabled and is turned on only once a response leaves at least one
        // record in the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                getLogger().error("refreshLayout onLoadMore");

                // Marks the pending response as an append before the end-of-data check, so the
                // next callback finishes load-more rather than refresh.
                isRefresh = false;

                // Stops once pageNo has passed the server's page count. With totalPage 3,
                // successful pages 1, 2 and 3 leave pageNo at 4, and 4 > 3 ends paging here
                // without a request. Because the test is strict, page totalPage itself is still
                // fetched.
                if (pageNo > totalPage) {

                    ToastUtil.show("已经没有数据了");

                    recyclerView.setEnd("没有更多");
                    refreshlayout.finishLoadMore();
                    refreshlayout.setEnableLoadMore(false);
                    return;
                }

                // Asks for 10 records of page pageNo, sorted by dawa.create_time descending.
                // pageNo only advances on an ACK response, so a page that fails is requested again
                // on the next load-more.
                mvpPresenter.loadCommissionRecordDataRetrofitRxjava(pageNo, 10, "dawa.create_time", "desc", discountAgentId);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getLogger().error("refreshLayout onRefresh");
                isRefresh = true;
                // Ends any load-more indicator still running. A refresh always asks for page 1,
                // whatever pageNo holds.
                refreshlayout.finishLoadMore();
                mvpPresenter.loadCommissionRecordDataRetrofitRxjava(1, 10, "dawa.create_time", "desc", discountAgentId);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        initAdapter();

        // Triggers onRefresh, which performs the first page load. There is no separate initial
        // request.
        refreshLayout.autoRefresh();

    }

    public void initAdapter() {
        commissionDatas = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<AgentCommissionRecord>(mContext, R.layout.agent_commission_list_item, commissionDatas) {
            @Override
            protected void convert(ReViewHolder holder, AgentCommissionRecord agentCommissionRecord, int position) {
                // Each row shows the time, the channel, four amounts formatted by the same
                // getFormatNum call, and the status description.
                holder.setText(R.id.tv_commission_time, DateParserHelper.switchTime(agentCommissionRecord.getCreateTime(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_commission_channel, DiscountAgentWithdrawCollectionTypeEnum.getDesc(agentCommissionRecord.getCollectionType()));
                holder.setText(R.id.tv_commission, StringUtil.getFormatNum(agentCommissionRecord.getWithdrawAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));

                holder.setText(R.id.tv_commission_charge, StringUtil.getFormatNum(agentCommissionRecord.getServiceCharge(), StringUtil.MOVE_NONE, 0, 2, 2, true));
                holder.setText(R.id.tv_tax_fee, StringUtil.getFormatNum(agentCommissionRecord.getTaxFee(), StringUtil.MOVE_NONE, 0, 2, 2, true));
                holder.setText(R.id.tv_actual_money, StringUtil.getFormatNum(agentCommissionRecord.getRealWithdrawAmount(), StringUtil.MOVE_NONE, 0, 2, 2, true));

                holder.setText(R.id.tv_commission_status, DiscountAgentWithdrawApplyStatusEnum.getDesc(agentCommissionRecord.getStatus()));
                // Status codes other than 01, 02 and 09 keep this default colour, which is also
                // the colour used for 01.
                int colorRes = R.color.color_5981FC;
                switch (agentCommissionRecord.getStatus()) {
                    case "01":
                        colorRes = R.color.color_5981FC;
                        break;
                    case "02":
                        colorRes = R.color.color_00A436;
                        break;
                    case "09":
                        colorRes = R.color.color_0F0F0F;
                        break;
                    default:
                        break;
                }
                holder.setTextColorRes(R.id.tv_commission_status, colorRes);
            }

        };
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AgentCommissionRecordListActivity.this.getLogger().e("onItemClick");
                AgentCommissionRecordListActivity.this.getLogger().e("orderNo: " + commissionDatas.get(position).getId());

                long currentTimeMillis = System.currentTimeMillis();
                if ((currentTimeMillis - lastClickTime) > 0 && (currentTimeMillis - lastClickTime) < 1000) {
                    return;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(commonReAdapter);

        // This empty view is registered with RecyclerViewWithFooter and appears through
        // recyclerView.setEmpty() when a response leaves the list empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView tvEmptyTitle = view.findViewById(R.id.rv_with_footer_empty_title);
        tvEmptyTitle.setText("没有数据啦");
        recyclerView.setEmptyItem(view);

    }

    @OnClick({R.id.tv_common_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back view is routed here, and it closes the screen.
            case R.id.tv_common_left:
                this.finish();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> response) {

    }

    @Override
    public void getAgentDataFail(String msg) {

    }

    @Override
    public void getCustomerDataSuccess(BaseResponse<ResponseContent<List<DiscountAgentCustomer>>> response) {

    }

    @Override
    public void getCustomerDataFail(String msg) {

    }

    @Override
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> response) {

    }

    @Override
    public void getOrderDataFail(String msg) {

    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> response) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String msg) {

    }

    @Override
    public void getAgentCommissionTypeDataSuccess(BaseResponse<List<CommissionTypeBean>> response) {

    }

    @Override
    public void getAgentCommissionTypeDataFail(String msg) {

    }

    @Override
    public void getCommissionRecordDataSuccess(BaseResponse<List<AgentCommissionRecord>> response) {
        // A response whose code is not ACK leaves the list and pageNo untouched and only shows the
        // server message. The list-state block below still runs.
        if ("ACK".equals(response.getCode())) {
            List<AgentCommissionRecord> commissionRecords = response.getData();

            // A refresh resets paging before the server's total is applied, so values left by
            // earlier load-more calls do not carry over.
            if (isRefresh) {
                pageNo = 1;
                totalPage = 2;
            }
            // When the server omits the total, totalPage keeps its value, which is 2 after a
            // refresh. Load-more may then fetch page 2 and stop on the check in onLoadMore.
            Integer pageNoPageSize = response.getTotalPage();

            if (pageNoPageSize != null) {
                totalPage = pageNoPageSize;
            }
            // After page 1 arrives, pageNo is 2, the next page to ask for. An empty page still
            // advances it.
            pageNo++;
            // A null data field is treated as an empty page so the add and notify calls below stay
            // valid.
            if (commissionRecords == null) {
                commissionRecords = new ArrayList<>();
            }
            if (isRefresh) {
                commissionDatas.clear();
                commissionDatas.addAll(commissionRecords);
                commonReAdapter.notifyDataSetChanged();
            } else {
                // Records are appended at the old end. With 10 rows shown and 10 new ones,
                // positions 10 to 19 are reported as inserted.
                int startPositionTemp = commissionDatas.size();
                commissionDatas.addAll(commissionRecords);
                commonReAdapter.notifyItemRangeInserted(startPositionTemp, commissionRecords.size());
            }
        } else {
            ToastUtil.show(response.getMessage());
        }
        // Load-more is allowed whenever the list holds anything, even after the last page. The
        // pageNo check in onLoadMore then ends it.
        if (commissionDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Finishes whichever indicator the request started, as recorded in isRefresh.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getCommissionRecordDataFail(String msg) {
        // On failure the existing rows stay and pageNo does not advance. Only the empty-or-not
        // state and the indicator are updated, the same way as in the success path.
        ToastUtil.show(msg);

        if (commissionDatas.size() > 0) {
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
    public void getAgentCommissionStatDataSuccess(BaseResponse<CommissionStatBean> response) {

    }

    @Override
    public void getAgentCommissionStatDataFail(String msg) {

    }


}
