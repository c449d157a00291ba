/*
 * Shows a discount agent's earned-commission records with three summary totals, a commission-type
 * filter and pull-to-refresh/load-more paging. A refresh sends three presenter requests: the stat
 * totals, the type list and page 1 of records. Their results return through the view callbacks
 * below, and load-more asks for the next page with the same filter. The listener and the record
 * callbacks share isRefresh, pageNo and totalPage: isRefresh decides whether a response replaces
 * or extends the adapter's list and which spinner is finished. Picking a type stores its code in
 * type and triggers a refresh, and the apply button opens AgentCanCommissionListActivity with the
 * agent received through the intent.
 */
package com.example.dooban.activity.discount_agent;

import android.content.Intent;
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
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.recycler.DivItemDecoration;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.example.dooban.view.wheel.MyCustomPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取佣金记录列表
 **/
public class AgentGetCommissionRecordListActivity extends MvpActivity<AgentMainPresenter> implements AgentMainView {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tvHasCommission)
    TextView tvHasCommission;
    @BindView(R.id.tvOrderCommission)
    TextView tvOrderCommission;
    @BindView(R.id.tvActCommission)
    TextView tvActCommission;
    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter recyclerView;
    @BindView(R.id.view_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_apply)
    TextView btnApply;

    /**
     * Set before each request and read when its response arrives: true makes the record callbacks
     * replace the list and finish the refresh spinner, false makes them append and finish
     * load-more. It starts true for the first autoRefresh.
     */
    private boolean isRefresh = true;
    /**
     * Next page to request. A successful refresh resets it to 1, and each ACK list response
     * advances it by one.
     */
    private int pageNo;
    /**
     * Page count from the last record response, or 2 when none was given; onLoadMore stops
     * requesting once pageNo exceeds it.
     */
    private int totalPage = 2;
    private CommonReAdapter<AgentGetCommissionBean> commonReAdapter;

    /**
     * Backing list handed to commonReAdapter; the record callbacks mutate this same instance and
     * then notify the adapter, so it must not be reassigned after initAdapter.
     */
    private List<AgentGetCommissionBean> commissionDatas;
    /**
     * Id of the agent from the intent, sent with the stat and record requests.
     */
    private long discountAgentId;
    private DiscountAgent discountAgent;
    //可提现的佣金额
    private BigDecimal commissionMoney;
    private BaseUserBean baseUserBean;
    private MyCustomPickerView optionsPickerView;
    /**
     * Labels shown by the picker, index-aligned with commissionTypeList; both hold the 全部 entry at
     * index 0.
     */
    private ArrayList<String> commissionTypeStringList;
    private List<CommissionTypeBean> commissionTypeList;
    private String userId;
    //佣金类型编码，空字符串表示全部
    private String type;
    private long lastClickTime;

    @Override
    protected AgentMainPresenter createPresenter() {
        return new AgentMainPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("");
        tvCommonTitle.setText("获取佣金记录");

        // The agent arrives as JSON under "discountAgent"; its id and withdrawable amount are
        // copied out for the requests and the apply button.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String strDiscountAgent = bundle.getString("discountAgent");
            discountAgent = JSONUtil.fromJson(strDiscountAgent, DiscountAgent.class);
            discountAgentId = discountAgent.getId();
            commissionMoney = discountAgent.getCommissionAmount();
        }
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)//解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色
                .init();

        // An empty type requests every commission type, so the first refresh loads all records.
        type = "";
        commissionTypeStringList = new ArrayList<>();
        commissionTypeList = new ArrayList<>();

        // Seeds both picker lists with 全部 so the picker has an entry before the type-list response
        // arrives.
        CommissionTypeBean commissionTypeBean = new CommissionTypeBean();
        commissionTypeBean.setText("全部");
        commissionTypeList.add(commissionTypeBean);
        commissionTypeStringList.add("全部");

        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableLoadMore(false);//默认没有数据，所以不加载更多
        refreshLayout.setEnableFooterTranslationContent(true);
        // Every record request goes through this listener: the first load and the picker both call
        // autoRefresh, which lands in onRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onLoadMore");
                // Marks the request as an append so the success handler adds to the list instead
                // of clearing it.
                isRefresh = false;
                // Example: with totalPage 3, pages 1 to 3 have loaded when pageNo reaches 4, so
                // nothing more is requested and load-more is switched off.
                if (pageNo > totalPage) {
                    ToastUtil.show("已经没有数据了");
                    recyclerView.setEnd("没有更多");
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                // Ten records per page, newest first by create_time, filtered by the current type
                // code.
                mvpPresenter.loadGetCommissionRecordDataRetrofitRxjava(pageNo, 10, type,
                        "create_time", "desc", discountAgentId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().error("refreshLayout onRefresh");
                // Page 1 is requested, and paging is reset only when it succeeds, so a failed
                // refresh keeps the position. totalPage then goes back to 2 so a small total from
                // an earlier filter cannot block load-more.
                isRefresh = true;
                // Ends any running load-more before the refresh requests go out.
                refreshLayout.finishLoadMore();
                //请求
                mvpPresenter.loadCommissionStatDataRetrofitRxjava(discountAgentId);
                mvpPresenter.loadCommissionTypeListDataRetrofitRxjava();
                mvpPresenter.loadGetCommissionRecordDataRetrofitRxjava(1, 10, type,
                        "create_time", "desc", discountAgentId);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
        // Triggers onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    /**
     * Creates the backing list and adapter, then attaches the row divider and the empty-state
     * view.
     */
    public void initAdapter(){
        commissionDatas = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<AgentGetCommissionBean>(mContext, R.layout.agent_get_commission_list_item, commissionDatas) {

            @Override
            protected void convert(ReViewHolder holder, AgentGetCommissionBean agentGetCommissionBean, int position) {
                // Each row shows the create time as yyyy.MM.dd HH:mm, the type description and the
                // amount formatted by StringUtil.getFormatNum with a "+ " prefix.
                holder.setText(R.id.tvTime, DateParserHelper.getFormatTime(1, agentGetCommissionBean.getCreateTime(), "yyyy.MM.dd HH:mm"));
                holder.setText(R.id.tvType, agentGetCommissionBean.getTypeDesc());
                holder.setText(R.id.tvMoney, "+ " + StringUtil.getFormatNum(agentGetCommissionBean.getCommissionAmount(), StringUtil.MOVE_NONE, 0, 2, 2, false));
            }
        };
        // Item clicks only log the record's id; long clicks return false so they are not consumed.
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().e("onItemClick");
                getLogger().e("orderNo: " + commissionDatas.get(position).getId());
                long time = System.currentTimeMillis();
                long lastTime = lastClickTime;
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(commonReAdapter);
        // The divider is added only when none exists, so calling initAdapter again does not stack
        // dividers.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DivItemDecoration(LinearLayoutManager.VERTICAL, 2, "#E5E5E5", false, true));
        }
        // This view is what recyclerView.setEmpty() shows when the list is empty.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.rv_with_footer_empty_layout, recyclerView, false);
        TextView emptyTitle = emptyView.findViewById(R.id.rv_with_footer_empty_title);
        emptyTitle.setText("没有数据啦");
        recyclerView.setEmptyItem(emptyView);
    }

    /**
     * Handles the back text, the apply button and the type selector, all wired through the view
     * binding.
     */
    @OnClick({R.id.tv_common_left, R.id.btn_apply, R.id.viewType})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_common_left:
                finish();
                break;

            case R.id.btn_apply://提现
                // The withdrawable amount comes from the agent passed in; zero or less shows a
                // toast and opens nothing.
                double money = commissionMoney.doubleValue();
                if(money <= 0){
                    ToastUtil.show("当前没有课提取佣金！");
                    return;
                }
                Intent intent = new Intent(mContext, AgentCanCommissionListActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putLong("discountAgentId", discountAgentId);
                // The next screen receives the agent id, the amount as a double and the agent
                // again as JSON.
                mBundle.putDouble("money", money);
                mBundle.putString("discountAgent", JSONUtil.toJson(discountAgent));
                intent.putExtras(mBundle);
                // Started for a result with request code 1001.
                startActivityForResult(intent, 1001);
                break;

            case R.id.viewType://选择佣金类型
                // The picker is built once and reused; its listener maps the chosen index back to
                // the code at the same index in commissionTypeList.
                if(optionsPickerView == null){
                    optionsPickerView = new MyCustomPickerView<>(this);
                    optionsPickerView.setTitle("选择佣金类型");
                    optionsPickerView.setPicker(commissionTypeStringList);
                    optionsPickerView.setCyclic(false);
                    optionsPickerView.setSelectOptions(0);
                    optionsPickerView.setOnOptionsSelectListener(new MyCustomPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String text = commissionTypeStringList.get(options1);
                            // Index 0 is 全部; once the type list has loaded, its code is the empty
                            // string, meaning all types.
                            type = commissionTypeList.get(options1).getCode();
                            getLogger().e("text: " + text + ", code: " + type);

                            // Going through autoRefresh requests page 1, so the new filter starts
                            // from page 1.
                            refreshLayout.autoRefresh();
                        }
                    });
                }
                // Options are reset on every open because the type-list response may have rebuilt
                // commissionTypeStringList since the picker was built.
                optionsPickerView.setPicker(commissionTypeStringList);
                if (!optionsPickerView.isShowing()) {
                    optionsPickerView.show();
                }
                break;
        }
    }

    /**
     * Handles one page of records; only an ACK code updates paging and the list, any other code
     * shows the server message and leaves both as they were.
     */
    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> response) {
        DialogMaker.dismissProgressDialog();
        getLogger().e("code: " + response.getCode());
        if("ACK".equals(response.getCode())){
        getLogger().e("data: " + JSONUtil.toJson(response.getData()));

        List<AgentGetCommissionBean> commissionDatas = response.getData();
        // pageNo is set to 1 here and incremented below, so after a refresh the next load-more
        // asks for page 2.
        if (isRefresh) {
            pageNo = 1;
            this.totalPage = 2;
        }
        // A null total leaves totalPage unchanged, which is 2 right after a refresh.
        Integer totalPage = response.getTotalPage();
        if (totalPage != null) {
            this.totalPage = totalPage;
        }
        pageNo++;
        // A null data list counts as an empty page.
        if (commissionDatas == null) {
            commissionDatas = new ArrayList<>();
        }
        // Inside this block commissionDatas is the response page and this.commissionDatas the
        // shown list; load-more notifies only the inserted range, e.g. 10 shown plus 10 new
        // notifies 10 items from position 10.
        if (isRefresh) {
            this.commissionDatas.clear();
            this.commissionDatas.addAll(commissionDatas);
            commonReAdapter.notifyDataSetChanged();
        } else {
            int size = this.commissionDatas.size();
            this.commissionDatas.addAll(commissionDatas);
            commonReAdapter.notifyItemRangeInserted(size, commissionDatas.size());
         }
        }else{
            ToastUtil.show(response.getMessage());
        }

        // Here commissionDatas is the field again, so load-more stays enabled whenever anything is
        // shown, even after an empty page, and the totalPage check in onLoadMore ends it later; an
        // empty list shows the empty view.
        if (commissionDatas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            recyclerView.setmState(3);
        } else {
            refreshLayout.setEnableLoadMore(false);
            recyclerView.setEmpty();
        }
        // Finishes whichever spinner the request started, including after a non-ACK code.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * On failure the list and paging stay unchanged; only the load-more switch, empty view and
     * spinner are updated, as on success.
     */
    @Override
    public void getAgentGetCommissionDataFail(String error) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(error);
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

    /**
     * Callbacks for data this screen never requests are left empty; only the stat, type-list and
     * get-commission loads are issued here.
     */
    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> response) {

    }

    @Override
    public void getAgentDataFail(String error) {

    }

    /**
     * Fills three totals: completed commission, activity commission, and order commission as their
     * difference.
     */
    @Override
    public void getAgentCommissionStatDataSuccess(BaseResponse<CommissionStatBean> response) {
        if("ACK".equals(response.getCode())){
            getLogger().e("data: " + JSONUtil.toJson(response.getData()));
            CommissionStatBean commissionStatBean = response.getData();
            if(commissionStatBean != null){
                //完成返佣
                BigDecimal completedCommissionAmount = commissionStatBean.getCompletedCommissionAmount();
                BigDecimal completedActCommissionAmount = commissionStatBean.getCompletedActCommissionAmount();
                //订单返佣 = 完成返佣 - completedActCommissionAmount
                BigDecimal orderCommission = null;
                // Missing amounts count as 0.00 so the subtraction always has operands.
                if(completedCommissionAmount == null){
                    completedCommissionAmount = new BigDecimal("0.00");
                }
                if(completedActCommissionAmount == null){
                    completedActCommissionAmount = new BigDecimal("0.00");
                }
                // Example: completed 120.50 and activity 20.00 give an order commission of 100.50.
                orderCommission = completedCommissionAmount.subtract(completedActCommissionAmount);
                tvHasCommission.setText(StringUtil.getFormatNum(completedCommissionAmount, StringUtil.MOVE_NONE, 0, 2, 2, false));
                tvOrderCommission.setText(StringUtil.getFormatNum(orderCommission, StringUtil.MOVE_NONE, 0, 2, 2, false));
                tvActCommission.setText(StringUtil.getFormatNum(completedActCommissionAmount, StringUtil.MOVE_NONE, 0, 2, 2, false));
            }
        }

    }

    /**
     * On failure the totals keep their previous text.
     */
    @Override
    public void getAgentCommissionStatDataFail(String error) {

    }

    /**
     * Rebuilds both picker lists in the same order so index i matches in each, with 全部 and an
     * empty code first; a non-ACK response keeps the old lists.
     */
    @Override
    public void getAgentCommissionTypeDataSuccess(BaseResponse<List<CommissionTypeBean>> response) {
        if("ACK".equals(response.getCode())){
            getLogger().e("data: " + JSONUtil.toJson(response.getData()));
            commissionTypeStringList.clear();
            commissionTypeStringList.add("全部");
            commissionTypeList.clear();
            CommissionTypeBean commissionTypeBean = new CommissionTypeBean();
            commissionTypeBean.setText("全部");
            commissionTypeBean.setCode("");
            commissionTypeList.add(commissionTypeBean);
            // A null data list leaves only the 全部 entry.
            if(response.getData() != null){
                commissionTypeList.addAll(response.getData());
                for(CommissionTypeBean commissionTypeBeanTmp : response.getData()){
                    commissionTypeStringList.add(commissionTypeBeanTmp.getText());
                }
            }
        }

    }

    @Override
    public void getAgentCommissionTypeDataFail(String error) {

    }

    /**
     * The loading hooks do nothing; the progress dialog is dismissed only in the record callbacks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_get_commission_record;
    }

    @Override
    public void getOrderDataSuccess(BaseResponse<ResponseContent<List<OrderBean>>> response) {

    }

    @Override
    public void getOrderDataFail(String error) {

    }
    @Override
    public void getCustomerDataSuccess(BaseResponse<ResponseContent<List<DiscountAgentCustomer>>> response) {

    }

    @Override
    public void getCustomerDataFail(String error) {

    }

    @Override
    public void getCommissionRecordDataSuccess(BaseResponse<List<AgentCommissionRecord>> response) {

    }

    @Override
    public void getCommissionRecordDataFail(String error) {

    }
}
