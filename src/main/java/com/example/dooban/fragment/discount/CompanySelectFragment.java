/*
 * Shows the accounts that can take a discount order for the current user and lets them pick one
 * before moving to the bank-selection step. Each load clears the selection and asks the presenter
 * for accounts with status "SUCCESS", then for the user's settlement state. The presenter answers
 * through the CompanySelectView callbacks. The settlement callback either shows the arrears panel
 * with a recharge button or asks for the service charge and balance, which shows the fee panel
 * with the confirm button. The host activity, reached through DiscountDataInterface, supplies the
 * user id and ticket data, receives the chosen account id, and switches between steps by key.
 */
package com.example.dooban.fragment.discount;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.discount.DiscountActivity;
import com.example.dooban.activity.discount_acct.DiscountOpenAcctActivity;
import com.example.dooban.activity.user.CustomH5PayActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.bean.DiscountChargeInfor;
import com.example.dooban.bean.DiscountSettle;
import com.example.dooban.bean.TicketDiscountInfor;
import com.example.dooban.bean.TieXianMainOrder;
import com.example.dooban.custom_interface.DiscountDataInterface;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.interface_view.CompanySelectView;
import com.example.dooban.persenter.CompanySelectPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.recycler.RecyclerViewWithFooter;
import com.example.dooban.view.recycler.wrapper.HeaderAndFooterWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴现公司选择
 */
public class CompanySelectFragment extends MvpFragment<CompanySelectPresenter> implements CompanySelectView {
    @BindView(R.id.view_recycler)
    RecyclerViewWithFooter viewRecycler;
    @BindView(R.id.view_refresh)
    SmartRefreshLayout viewRefresh;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.view_service_charge)
    TextView viewServiceCharge;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.view_free)
    TextView viewFree;
    @BindView(R.id.view_balance)
    TextView viewBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.view3)
    TextView view3;
    @BindView(R.id.view4)
    TextView view4;
    @BindView(R.id.layout1)
    ConstraintLayout layout1;
    @BindView(R.id.layout2)
    ConstraintLayout layout2;
    @BindView(R.id.view5)
    TextView view5;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_pre_step)
    TextView btnPreStep;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;


    private int pageNo;
    /**
     * Chooses whether a finished company-list request ends the pull-to-refresh or the load-more
     * animation.
     */
    private boolean isRefreash = true;//判断刷新还是加载更多
    private CommonReAdapter<DiscountAcctInfo> commonReAdapter;
    private HeaderAndFooterWrapper wrapper;
    /**
     * Backing list handed to the adapter in initAdapter. It is cleared and refilled, never
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<DiscountAcctInfo> data; //银行账户列表

    private BaseUserBean baseUserBean;//用户基本信息

    private TicketDiscountInfor discountInfor;
    private Bundle bundle;


    private BigDecimal draftAmount;//票据金额
    private BigDecimal serviceCharge;//服务费
    private BigDecimal userBalance;//账户余额

    /**
     * The host activity. Every user id, ticket amount and step change goes through it.
     */
    private DiscountDataInterface discountDataInterface;//数据接口

    /**
     * Index into data of the selected account, or -1 for none. A single selection is kept, and
     * every reload resets it.
     */
    private int mPosition = -1;
    private String userId;
    private boolean isOpen;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company_select;
    }

    @Override
    protected CompanySelectPresenter createPresenter() {
        return new CompanySelectPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        return contentView;
    }


    /**
     * The interface is bound only when the host is a DiscountActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof DiscountActivity) {
            discountDataInterface = (DiscountDataInterface) activity;

        }
    }

    /**
     * Reloads the list and the fee panel each time the fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getLogger().error("可视化 onHiddenChanged  " + hidden);
        if (!hidden) {
            getCompanyData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("可视化 onResume 赖加载");
    }


    @Override
    protected void init(View view) {
        viewRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more is off because the whole account list comes back from one request.
        viewRefresh.setEnableLoadMore(false);
        // A pull-to-refresh resets paging state and the selection, then reloads everything through
        // getCompanyData.
        viewRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogger().e("onRefresh: 刷新");
                pageNo = 1;
                isRefreash = true;
                mPosition = -1;
                getCompanyData();
            }
        });

        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error("initData");
        // First load of the list and the fee panel once the fragment's data setup runs.
        getCompanyData();

    }

    //获取企业列表
    public void getCompanyData() {
        // The selection is dropped before the request returns, so an old index can't point into
        // the refilled list. Check flags are cleared so rows redraw unhighlighted.
        mPosition = -1;
        // data is null only before initAdapter has run. In that case there is nothing to uncheck
        // or redraw.
        if (data != null) {
            for (DiscountAcctInfo info : data) {
                info.setChecked(false);
            }
            wrapper.notifyDataSetChanged();
        }
        //查询已经开通的账户列表
        mvpPresenter.loadAcctDataRetrofitRxjava(discountDataInterface.getUserId_2(), "SUCCESS");
        // Sent alongside the account query; their responses are handled separately. The settlement
        // answer decides which bottom panel and button are shown.
        getSettleData();
    }


    /**
     * Its callback either shows arrears or goes on to getBalanceData, so the balance is queried
     * only when the account isn't in arrears.
     */
    public void getSettleData() {
        mvpPresenter.loadDiscountSettleRetrofitRxjava(discountDataInterface.getUserId_2());
    }

    //查询贴现服务费与账户余额
    public void getBalanceData(){
        // The fee is asked for against the ticket's draft amount, so the host's ticket data must
        // already be set when this runs.
        mvpPresenter.loadOrderChargeRetrofitRxjava(discountDataInterface.getUserId_2(),discountDataInterface.getTicketDiscountData().getDraftAmount());
    }


    /**
     * Builds the list: an adapter over data, wrapped with a footer row for opening a new company,
     * and an empty view for when no account qualifies.
     */
    public void initAdapter() {
        data = new ArrayList<>();
        (commonReAdapter = new CommonReAdapter<DiscountAcctInfo>(mContext, R.layout.zhitie_company_list_item, data) {
            @Override
            protected void convert(ReViewHolder holder, DiscountAcctInfo item, int position) {
                holder.setText(R.id.bank_company_name, item.getCorpName());
                // isChecked returns a Boolean that may be null. Null is drawn the same as
                // unchecked.
                if (item.isChecked() != null && item.isChecked()) {
                    holder.setBackgroundRes(R.id.item_child_view, R.color.color_FFF0EF);
                    holder.setImageResource(R.id.select_img, R.mipmap.company_select);
                    holder.setSelected(R.id.bank_company_name, true);
                } else {
                    holder.setBackgroundRes(R.id.item_child_view, R.color.color_F5F5F5);
                    // Resource id 0 clears the tick image on unselected rows.
                    holder.setImageResource(R.id.select_img, 0);
                    holder.setSelected(R.id.bank_company_name, false);
                }

            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getLogger().error("onItemClick company name: " + data.get(position).getCorpName());
                DiscountAcctInfo discountAcctInfo = data.get(position);
                if (mPosition != position) {
                    if (mPosition != -1) {
                        data.get(mPosition).setChecked(false);
                    }
                    discountAcctInfo.setChecked(true);
                    mPosition = position;
                    // The wrapper is told, not the inner adapter, because the wrapper is what the
                    // RecyclerView holds.
                    wrapper.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wrapper places the footer after all account rows.
        wrapper = new HeaderAndFooterWrapper(commonReAdapter);

        View view = LayoutInflater.from(mContext).inflate(R.layout.zhitie_company_footer, viewRecycler, false);
        TextView textView = view.findViewById(R.id.text);
        textView.setText("开通新公司");
        LinearLayout layout = view.findViewById(R.id.add_company);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the account-opening screen with no extras.
                AppManager.getAppManager().toActivity(mContext, DiscountOpenAcctActivity.class, null);
            }
        });
        wrapper.addFootView(view);
        viewRecycler.setAdapter(wrapper);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_layout, viewRecycler, false);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_title);
        tvEmpty.setText("暂无可选公司");
        viewRecycler.setEmptyItem(emptyView);
    }

    @OnClick({R.id.btn_sure, R.id.btn_recharge, R.id.btn_pre_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                if (mPosition == -1) {
                    ToastUtil.show("请选择票据所在公司");
                } else {
                    discountDataInterface.setAcctId(data.get(mPosition).getId());
                    discountDataInterface.setFragmentShow("discount_select_bank");
                }
                break;

            case R.id.btn_pre_step:

                discountDataInterface.setFragmentShow("discount_pic_info");
                break;

            case R.id.btn_recharge:
                String url = "https://www.pay-host.example/apis/web/alipay/openPayPage?userId=" + discountDataInterface.getUserId_2();
                getLogger().e("交易h5: " + url);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                AppManager.getAppManager().toActivity(mContext, CustomH5PayActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCompanyDataSuccess(BaseResponse<List<DiscountAcctInfo>> baseResponse) {
        getLogger().e("getCompanyDataSuccess: " + baseResponse.getMessage());
        if ("ACK".equals(baseResponse.getCode())) {
            List<DiscountAcctInfo> listData = baseResponse.getData();
            data.clear();
            if (listData != null) {
                List<DiscountAcctInfo> accountInfoList = new ArrayList<>();
                for (DiscountAcctInfo discountAccountInfo :
                        listData) {
                    if (discountAccountInfo.getStatistics() != null && discountAccountInfo.getStatistics().getCreditSuccessQuantity() > 0) {
                        accountInfoList.add(discountAccountInfo);
                    }
                }
                data.addAll(accountInfoList);
            }
            wrapper.notifyDataSetChanged();
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }
        // Runs for both outcomes, so the list's display state matches the list size and the
        // refresh animation always ends.
        if (data.size() > 0) {
            viewRecycler.setmState(3);
        } else {
            viewRecycler.setEmpty();
        }
        if (isRefreash) {
            viewRefresh.finishRefresh();
        } else {
            viewRefresh.finishLoadMore();
        }
    }

    @Override
    public void getCompanyDataFail(String msg) {
        ToastUtil.show(msg);
        getLogger().e("getCompanyDataFail: " + msg);
        if (data.size() > 0) {
            viewRecycler.setmState(3);
        } else {
            viewRecycler.setEmpty();
        }
        if (isRefreash) {
            viewRefresh.finishRefresh();
        } else {
            viewRefresh.finishLoadMore();
        }
    }


    @Override
    public void getOrderChargeDataSuccess(BaseResponse<DiscountChargeInfor> baseResponse) {
        if ("ACK".equals(baseResponse.getCode())){
            DiscountChargeInfor discountChargeInfor = baseResponse.getData();
            serviceCharge = new BigDecimal("0.00");
            userBalance = new BigDecimal("0.00");
            if (discountChargeInfor != null) {
                if (discountChargeInfor.getServiceCharge() != null) {
                    serviceCharge = serviceCharge.add(discountChargeInfor.getServiceCharge());
                }
                if (discountChargeInfor.getUserBalance() != null) {
                    userBalance = userBalance.add(discountChargeInfor.getUserBalance());
                }
            }
            tvServiceCharge.setText(StringUtil.getFormatNum(serviceCharge, StringUtil.MOVE_NONE, 0, 2, 2, true));
            tvBalance.setText(StringUtil.getFormatNum(userBalance, StringUtil.MOVE_NONE, 0, 2, 2, true));

            // Shows the fee panel and the confirm button and hides the arrears panel and recharge
            // button. This reverses an arrears display from an earlier load.
            layout1.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            btnRecharge.setVisibility(View.GONE);
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }
    }

    @Override
    public void getOrderChargeDataFail(String msg) {
        getLogger().e("getOrderChargeDataFail: " + msg);
        ToastUtil.show(msg);
    }

    @Override
    public void getWantAcctDataSuccess(BaseResponse baseResponse) {
        ToastUtil.show(baseResponse.getMessage());
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void getWantAcctDataFail(String msg) {
        ToastUtil.show(msg);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void getDiscountSettleDataSuccess(BaseResponse<DiscountSettle> baseResponse) {
        if ("ACK".equals(baseResponse.getCode())){
            DiscountSettle discountSettle = baseResponse.getData();
            if (discountSettle != null && "1".equals(discountSettle.getArrearsStatus())){//欠费
                BigDecimal repayMoney = discountSettle.getChargeAmount();
                getLogger().e("repayMoney: " + repayMoney);
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                // The message shows the amount owed, taken from the settlement's charge amount.
                view5.setText("当前账户欠费，服务费" + StringUtil.getFormatNum(repayMoney, StringUtil.MOVE_NONE, 0, 2, 2, true) + "，请充值后贴现");
                btnSure.setVisibility(View.GONE);
                btnRecharge.setVisibility(View.VISIBLE);

            } else {//查询余额
                getBalanceData();
            }

        }else {
            getBalanceData();
        }
    }

    @Override
    public void getDiscountSettleDataFail(String msg) {
        getBalanceData();
    }

    @Override
    public void getQuoteBankDataSuccess(BaseResponse<TieXianMainOrder> baseResponse) {
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(baseResponse.getCode())) {
            TieXianMainOrder discountAcctInfo = baseResponse.getData();
            discountDataInterface.setTieXianMainOrder(discountAcctInfo);
            discountDataInterface.setFragmentShow("discount_select_bank");
        } else {
            ToastUtil.show(baseResponse.getMessage());
        }
    }

    @Override
    public void getQuoteBankDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        getLogger().e("getQuoteBankDataFail: " + msg);
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
