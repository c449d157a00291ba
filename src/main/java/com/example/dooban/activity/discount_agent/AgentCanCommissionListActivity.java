/*
 * Lists a discount agent's commission records whose status is NO_INVOICE or NO_WITHDRAW, lets the
 * user pick the NO_WITHDRAW ones, totals their amounts, and hands the picked ids and the total to
 * AgentCommissionPayTypeActivity. init reads the agent id, the withdrawable amount and the agent
 * JSON from the intent. onCreate sets up the refresh layout and the adapter, then autoRefresh
 * starts the first load through onRefresh. The presenter answers through
 * getAgentCommissionDataSuccess or getAgentCommissionDataFail; these fill the shared list and
 * close either the refresh or the load-more state, as chosen by isRefresh. selectList and
 * commissionMoney hold the current selection; every refresh resets them and select-all rebuilds
 * them.
 */
package com.example.dooban.activity.discount_agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.bean.AgentCommission;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentWithdrawCharge;
import com.example.dooban.interface_view.AgentCommissionView;
import com.example.dooban.persenter.AgentCommissionPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.Constant;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.AgentCanCommissionItemVIew;
import com.example.dooban.view.AgentCanCommissionItemVIew1;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 经纪人可提佣金列表
 */
public class AgentCanCommissionListActivity extends MvpActivity<AgentCommissionPresenter> implements AgentCommissionView {

    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.tv_can_commission_money)
    TextView tvCanCommissionMoney;
    @BindView(R.id.btn_select_all)
    TextView btnSelectAll;
    @BindView(R.id.tv_commission_money)
    TextView tvCommissionMoney;
    @BindView(R.id.btn_commission)
    TextView btnCommission;

    /**
     * The adapter is built on the agentCommissionDatas list itself, so that list is changed in
     * place and the adapter is then notified.
     */
    private MultiItemTypeAdapter<AgentCommission> multiItemTypeAdapter;
    private List<AgentCommission> agentCommissionDatas;

    private BaseUserBean baseUserBean;
    private String userId;
    /**
     * True during a pull-to-refresh. The success callback then replaces the list instead of
     * appending to it, and both callbacks close the refresh rather than the load-more state.
     */
    private boolean isRefresh = true;
    /**
     * Next page to request. onRefresh sets it to 1, and each acknowledged response moves it
     * forward by one.
     */
    private int pageNo;
    /**
     * Page count reported by the server. The value 2 only applies before the first response
     * arrives; onLoadMore stops once pageNo passes this bound.
     */
    private int totalPage = 2;

    private long discountAgentId;
    private double canCommissionMoney;
    /**
     * Running sum of the amounts of the records in selectList. It is kept as a double and shown in
     * tvCommissionMoney.
     */
    private double commissionMoney;
    /**
     * String forms of the picked record ids. Membership in this list, not the checkbox state,
     * decides whether a tap adds or subtracts an amount.
     */
    private ArrayList<String> selectList;
    private DiscountAgent discountAgent;

    /**
     * Comma-joined status filter, sent unchanged with every page request.
     */
    private String commissionStatuss = "NO_INVOICE,NO_WITHDRAW";

    private long lastClickTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_can_commission_list;
    }

    @Override
    protected AgentCommissionPresenter createPresenter() {
        return new AgentCommissionPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("");
        tvCommonTitle.setText("提取佣金");

        Bundle bundle = getIntent().getExtras();
        // Extras may be absent. In that case the id and the amount stay 0 and discountAgent stays
        // null.
        if (bundle != null) {
            discountAgentId = bundle.getLong("discountAgentId");
            canCommissionMoney = bundle.getDouble("money");
            String agentData = bundle.getString("discountAgent");
            discountAgent = JSONUtil.fromJson(agentData, DiscountAgent.class);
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

        // Relies on init having already read canCommissionMoney from the extras.
        tvCanCommissionMoney.setText(StringUtil.getFormatNum(canCommissionMoney, StringUtil.MOVE_NONE, 0, 2, 2, false));

        selectList = new ArrayList<>();

        // Load more is switched off here, and onLoadMore also switches it off when the pages run
        // out.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableFooterTranslationContent(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                // A refresh starts over. The page counter, page bound, selection, total and
                // select-all label are all reset, then page 1 is requested with 10 rows, ordered
                // by create_time with the newest first.
                isRefresh = true;
                pageNo = 1;
                totalPage = 2;
                selectList.clear();
                commissionMoney = 0d;
                tvCommissionMoney.setText(StringUtil.getFormatNum(commissionMoney, StringUtil.MOVE_NONE, 0, 2, 2, true));
                btnSelectAll.setText("全选");

                // Closes any load-more still in progress, so its footer does not stay open during
                // the reload.
                refreshLayout.finishLoadMore();

                getLogger().error("arrStatus: " + commissionStatuss);
                mvpPresenter.loadAgentCommissionDataRetrofitRxjava(pageNo, 10, "dawa.create_time", "desc", discountAgentId, commissionStatuss);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                isRefresh = false;
                // Example: with totalPage 3, loading page 3 leaves pageNo at 4. The next attempt
                // then shows the end footer instead of requesting page 4.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    mvpPresenter.loadAgentCommissionDataRetrofitRxjava(pageNo, 10, "dawa.create_time", "desc", discountAgentId, commissionStatuss);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
        // Shows the refresh header and fires onRefresh, which sends the first request.
        refreshLayout.autoRefresh();
    }

    public void initAdapter() {
        agentCommissionDatas = new ArrayList<>();
        multiItemTypeAdapter = new MultiItemTypeAdapter<AgentCommission>(mContext, agentCommissionDatas);
        multiItemTypeAdapter.addItemViewDelegate(new AgentCanCommissionItemVIew());
        multiItemTypeAdapter.addItemViewDelegate(new AgentCanCommissionItemVIew1());

        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("agentCommission: " + agentCommissionDatas.get(position).getId());

                String commissionStatus = agentCommissionDatas.get(position).getStatus();
                // Only NO_WITHDRAW records can be picked; taps on other rows do nothing.
                if ("NO_WITHDRAW".equals(commissionStatus)) {
                    CheckBox checkBox = view.findViewById(R.id.check_select);
                    // The row tap flips the checkbox itself, and the new state is copied into the
                    // model.
                    checkBox.setChecked(!checkBox.isChecked());
                    agentCommissionDatas.get(position).setChecked(checkBox.isChecked());

                    String id = String.valueOf(agentCommissionDatas.get(position).getId());
                    if (!StringUtil.empty(id)) {
                        // Example: picking records of 12.50 and 7.25 gives 19.75. Tapping the
                        // 12.50 record again removes its id and leaves 7.25. A record with a null
                        // amount joins or leaves the selection without changing the total.
                        if (!selectList.contains(id)) {
                            selectList.add(id);
                            if (agentCommissionDatas.get(position).getCommissionAmount() != null) {
                                commissionMoney += agentCommissionDatas.get(position).getCommissionAmount().doubleValue();
                            }
                        } else {
                            selectList.remove(id);
                            if (agentCommissionDatas.get(position).getCommissionAmount() != null) {
                                commissionMoney -= agentCommissionDatas.get(position).getCommissionAmount().doubleValue();
                            }
                        }
                    }

                    getLogger().e("selectList: " + selectList.toString());
                    tvCommissionMoney.setText(StringUtil.getFormatNum(commissionMoney, StringUtil.MOVE_NONE, 0, 2, 2, true));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(multiItemTypeAdapter);

        // Empty-state row that the recycler view shows when a response callback finds the list
        // empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView tvTitle = emptyView.findViewById(R.id.rv_with_footer_empty_title);
        tvTitle.setText("没有数据啦");
        recyclerView.setEmptyItem(emptyView);
    }

    @OnClick({R.id.tv_common_left, R.id.btn_select_all, R.id.btn_commission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.btn_select_all:
                // The button label holds the toggle state: "全选" means select everything next, and
                // any other label means clear.
                String selectAll = btnSelectAll.getText().toString().trim();
                if (agentCommissionDatas != null && agentCommissionDatas.size() > 0) {
                    boolean isChecked = false;
                    // The selection is rebuilt from scratch, so ids picked one by one earlier are
                    // not counted twice.
                    selectList.clear();
                    commissionMoney = 0d;
                    if ("全选".equals(selectAll)) {
                        isChecked = true;
                        btnSelectAll.setText("取消全选");
                    } else {
                        isChecked = false;
                        btnSelectAll.setText("全选");
                    }

                    // Selecting marks every NO_WITHDRAW row, adds its id and adds its amount to
                    // the total. Clearing unmarks those rows and leaves the list empty and the
                    // total at zero.
                    for (AgentCommission commission : agentCommissionDatas) {
                        String commissionStatus = commission.getStatus();
                        if ("NO_WITHDRAW".equals(commissionStatus)) {
                            commission.setChecked(isChecked);
                            if (isChecked) {
                                selectList.add(String.valueOf(commission.getId()));
                                if (commission.getCommissionAmount() != null) {
                                    commissionMoney += commission.getCommissionAmount().doubleValue();
                                }
                            } else {
                                selectList.clear();
                                commissionMoney = 0d;
                            }
                        }
                    }
                    // Redraws every row after its checked flag changed in the model.
                    multiItemTypeAdapter.notifyDataSetChanged();
                    tvCommissionMoney.setText(StringUtil.getFormatNum(commissionMoney, StringUtil.MOVE_NONE, 0, 2, 2, true));
                }
                break;
            case R.id.btn_commission:
                // Nothing is sent unless at least one record is picked. The next screen gets the
                // agent id, the summed amount as money, the agent serialized back to JSON, and the
                // ids joined by StringUtil.getListString.
                if (selectList != null && selectList.size() > 0) {
                    Intent intent = new Intent(mContext, AgentCommissionPayTypeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("discountAgentId", discountAgentId);
                    bundle.putDouble("money", commissionMoney);
                    String agentData = JSONUtil.toJson(discountAgent);
                    bundle.putString("discountAgent", agentData);
                    bundle.putString("discountAgentCommissionIds", StringUtil.getListString(selectList));
                    getLogger().e("discountAgentId: " + discountAgentId);
                    getLogger().e("money: " + commissionMoney);
                    getLogger().e("discountAgentCommissionIds: " + StringUtil.getListString(selectList));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.show("请先选择要提佣的记录！");
                }
                break;
        }
    }

    @Override
    public void getAgentCommissionDataSuccess(BaseResponse<List<AgentCommission>> response) {
        // Only an ACK code counts as data. Any other code shows the server's message and leaves
        // pageNo and the list unchanged.
        if ("ACK".equals(response.getCode())) {
            List<AgentCommission> result = response.getData();
            Integer total = response.getTotalPage();
            // A missing page count keeps the previous bound.
            if (total != null) {
                totalPage = total;
            }
            pageNo++;

            // A null page is treated as an empty one, so the replace or append below still runs.
            if (result == null) {
                result = new ArrayList<AgentCommission>();
            }
            if (isRefresh) {
                agentCommissionDatas.clear();
                agentCommissionDatas.addAll(result);
                multiItemTypeAdapter.notifyDataSetChanged();
            } else {
                // Appending notifies only the new range, starting at the old size. Example: 10 old
                // rows plus 10 new rows gives an insert of 10 items at position 10.
                int oldSize = agentCommissionDatas.size();
                agentCommissionDatas.addAll(result);
                multiItemTypeAdapter.notifyItemRangeInserted(oldSize, result.size());
            }
        } else {
            ToastUtil.show(response.getMessage());
        }

        // After each response, the recycler view either shows its rows or falls back to the empty
        // view set up in initAdapter.
        if (agentCommissionDatas.size() > 0) {
            recyclerView.setmState(3);
        } else {
            recyclerView.setEmpty();
        }

        // The same isRefresh flag that chose replace or append decides which progress indicator to
        // close.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getAgentCommissionDataFail(String result) {
        // A failed request leaves the list and pageNo unchanged, so the next attempt asks for the
        // same page again.
        ToastUtil.show(result);
        if (agentCommissionDatas.size() > 0) {
            recyclerView.setmState(3);
        } else {
            recyclerView.setEmpty();
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * This screen only sends the list request, so the other AgentCommissionView callbacks are left
     * empty.
     */
    @Override
    public void getApplyCommissionSuccess(BaseResponse response) {

    }

    @Override
    public void getApplyCommissionFail(String result) {

    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> response) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String result) {

    }

    @Override
    public void getAgentCommissionChannelDataSuccess(BaseResponse<Map<String, DiscountAgentWithdrawCharge>> response) {

    }

    @Override
    public void getAgentCommissionChannelDataFail(String result) {

    }

    @Override
    public void getCommissionRuleSuccess(BaseResponse<Map<String, String>> response) {

    }

    @Override
    public void getCommissionRuleFail(String result) {

    }

    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> response) {

    }

    @Override
    public void getAgentDataFail(String result) {

    }

    /**
     * Left empty; the refresh layout's header and footer already show progress for the list
     * request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
