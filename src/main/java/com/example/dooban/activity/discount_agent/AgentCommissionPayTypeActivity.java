/*
 * Shows the agent's withdrawable commission, lets the agent pick a preset amount or type one,
 * picks the payout account, and submits the withdrawal request. onCreate reads the agent, the
 * total and the commission ids from the intent extras, builds a two-column grid of preset amounts,
 * and then asks the presenter for the withdrawal rule. The rule callback fills the grid, the
 * minimum amount and the rule text. The grid click handler and the amount text watcher both write
 * inputMoney and keep selectPosition in step, so a typed amount and a preset selection replace
 * each other. The apply button checks inputMoney against minMoney, commissionMoney and payType
 * before calling the presenter, and the apply callbacks close the progress dialog.
 */
package com.example.dooban.activity.discount_agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.adapter.recyclerview.CommonReAdapter;
import com.example.dooban.adapter.recyclerview.MultiItemTypeAdapter;
import com.example.dooban.adapter.recyclerview.ReViewHolder;
import com.example.dooban.bean.AgentCommission;
import com.example.dooban.bean.AgentGetCommissionBean;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentWithdrawCharge;
import com.example.dooban.custom_interface.EditCallBack;
import com.example.dooban.interface_view.AgentCommissionView;
import com.example.dooban.persenter.AgentCommissionPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.JSONUtil;
import com.example.dooban.util.MyWatcher;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.example.dooban.view.recycler.GridLayoutDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 名称:经纪人佣金-提现佣金
 */
public class AgentCommissionPayTypeActivity extends MvpActivity<AgentCommissionPresenter> implements AgentCommissionView {
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tv_commission_money)
    TextView tvCommissionMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_acct_name)
    TextView tvPayAcctName;
    @BindView(R.id.tv_pay_acct_num)
    TextView tvPayAcctNum;
    @BindView(R.id.tv_pay_bank_name)
    TextView tvPayBankName;
    @BindView(R.id.view_pay_bank_name)
    TextView viewPayBankName;
    @BindView(R.id.btn_update_acct)
    TextView btnUpdateAcct;
    @BindView(R.id.layout_pay)
    ConstraintLayout layoutPay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etCommissionMoney)
    EditText etCommissionMoney;
    @BindView(R.id.btn_apply)
    TextView btnApply;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.iv_big_pay)
    ImageView ivBigPay;
    @BindView(R.id.tv_commission_rule)
    TextView tvCommissionRule;
    /**
     * Adapter over moneyList; it highlights the row whose index equals selectPosition.
     */
    private CommonReAdapter<String> commonReAdapter;
    private List<String> moneyList;
    /**
     * Index of the tapped preset amount, or -1 when none is selected, such as after the agent
     * types an amount.
     */
    private int selectPosition;
    private int pageNo;
    private int totalPage = 2;
    private boolean isRefresh = true;
    private MultiItemTypeAdapter<AgentCommission> multiItemTypeAdapter;
    private List<AgentCommission> agentCommissionDatas;
    /**
     * commissionMoney is the withdrawable total from the "money" extra and the upper bound of a
     * request. minMoney stays 0.0 until the rule response arrives, so before then the lower-bound
     * check never rejects a positive amount.
     */
    private double commissionMoney,minMoney;
    private List<DiscountAgentWithdrawCharge> commissionChannelDatas;
    private BaseUserBean baseUserBean;
    private long discountAgentId;
    /**
     * Passed unchanged from the intent extras to the apply request.
     */
    private String discountAgentCommissionIds;
    private long lastClickTime;
    /**
     * Amount to submit. It is written by onCreate, the grid click handler and the text watcher,
     * and checked by the apply button.
     */
    private double inputMoney;
    /**
     * Payout channel code as handled by setAcctValue ("zfb", "wx", "pob" or "eob"), or null when
     * the agent has no account filled in. Set by setAcctValue and by the result of the account
     * list screen.
     */
    private String payType;
    private DiscountAgent discountAgent;
    private DiscountAgentWithdrawCharge discountAgentWithdrawCharge;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_commission_pay_type;
    }

    @Override
    protected AgentCommissionPresenter createPresenter() {
        return new AgentCommissionPresenter(this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras the fields keep their defaults: 0 for the id, 0.0 for the total, and null
        // for the agent and the ids.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            discountAgentId =bundle.getLong("discountAgentId");
            commissionMoney = bundle.getDouble("money");
            discountAgent = JSONUtil.fromJson(bundle.getString("discountAgent"), DiscountAgent.class);
            discountAgentCommissionIds = bundle.getString("discountAgentCommissionIds");
        }
        getLogger().error("discountAgentId: " + discountAgentId);
        getLogger().error("commissionMoney: " + commissionMoney);
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        tvCommonLeft.setText("");
        tvCommonTitle.setText("提取佣金");
        tvCommissionMoney.setText(StringUtil.getFormatNum(commissionMoney, StringUtil.MOVE_NONE, 0, 2, 2, false));
        // The request defaults to the full withdrawable total, and the field shows it only when it
        // is positive. The text is set before the watcher is added below, so this prefill neither
        // turns the border red nor clears a selection.
        inputMoney = commissionMoney;
        if (inputMoney > 0) {
            etCommissionMoney.setText(String.valueOf(inputMoney));
        }
        // 支付渠道设置
        setAcctValue(null);

        selectPosition = -1;
        moneyList = new ArrayList<>();
        commonReAdapter = new CommonReAdapter<String>(this, R.layout.item_commission_select, moneyList) {
            // Every bound row is first reset to the unselected look because holders are recycled.
            // Without the reset, a row once selected could keep its highlight after a new
            // selection.
            @Override
            protected void convert(ReViewHolder holder, String s, int position) {
                holder.setText(R.id.tvMoney, s);
                holder.setBackgroundRes(R.id.tvMoney, R.color.color_F5F5F5);
                holder.setSelected(R.id.tvMoney, false);
                holder.setImageResource(R.id.select_img, 0);
                if (selectPosition == position) {
                    holder.setBackgroundRes(R.id.tvMoney, R.color.color_FFF0EF);
                    holder.setSelected(R.id.tvMoney, true);
                    holder.setImageResource(R.id.select_img, R.mipmap.company_select);
                }
            }
        };
        commonReAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Moving focus into the grid lets the amount field lose focus, which restores its
                // grey border.
                recyclerView.requestFocus();
                // The field is cleared before the new amount is stored, because the watcher sets
                // inputMoney to 0 on empty text and the reverse order would lose the tapped
                // amount. Example: with options "100,200,500", tapping position 1 leaves
                // inputMoney at 200.0.
                etCommissionMoney.setText("");
                selectPosition = position;
                commonReAdapter.notifyDataSetChanged();
                inputMoney = Double.parseDouble(moneyList.get(selectPosition));
                getLogger().error("onItemClick  inputMoney: " + inputMoney);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Two columns with 12 dp spacing; the count check keeps the decoration from being added
        // twice.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridLayoutDecoration(2, DensityUtils.dip2px(mContext, 12), true));
        }
        recyclerView.setAdapter(commonReAdapter);

        etCommissionMoney.addTextChangedListener(new MyWatcher(8, 2, new EditCallBack() {

            @Override
            public void afterTextChanged(CharSequence e) {

                // Typed text overrides a preset: the border turns red, inputMoney takes the typed
                // value and any grid selection is dropped. Empty text sets inputMoney to 0, so
                // apply then asks for an amount.
                if (!StringUtil.empty(e)) {
                    etCommissionMoney.setBackgroundResource(R.drawable.shape_corner_5_bg_e1241a);
                    inputMoney = Double.parseDouble(e.toString());
                    // 手动输入金额，取消已选的金额
                    if (selectPosition != -1) {
                        selectPosition = -1;
                        commonReAdapter.notifyDataSetChanged();
                    }
                } else {
                    inputMoney = 0;
                }
            }

            @Override
            public void textChange(CharSequence e) {

            }
        }));
        // Restores the grey border that the watcher replaced, once the field loses focus.
        etCommissionMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    etCommissionMoney.setBackgroundResource(R.drawable.shape_corner_5_bg_e5e5e5);
                }
            }
        });
        // Requested last, after moneyList and the adapter exist, since the rule callback fills and
        // refreshes them.
        mvpPresenter.loadCommissionRuleRetrofitRxjava();
    }

    // 支付方式
    public void setAcctValue(String payType) {
        // Stores the requested channel. When it is null or empty, the first code whose account
        // number is filled in wins, in the order zfb, wx, pob, eob. Example: an agent with only
        // personal and company bank numbers gets "pob".
        this.payType = payType;
        if (StringUtil.empty(payType)) {
            if (!StringUtil.empty(discountAgent.getZfbAcctNum())) {
                this.payType = "zfb";
            } else if (!StringUtil.empty(discountAgent.getWxAcctNum())) {
                this.payType = "wx";
            } else if (!StringUtil.empty(discountAgent.getPersonalAcctNum())) {
                this.payType = "pob";
            } else if (!StringUtil.empty(discountAgent.getCompanyAcctNum())) {
                this.payType = "eob";
            }
        }
        // 没有可用的提现渠道
        if (this.payType == null) {
            return;
        }

        // zfb and wx show only an account number, while pob and eob also show the account holder
        // and bank name rows. A code outside these four leaves the card unchanged.
        switch (this.payType) {
            case "zfb":
                layoutPay.setBackgroundResource(R.drawable.shape_corner_10_bg_f3faff);
                ivPay.setImageResource(R.mipmap.icon_small_alipay);
                ivBigPay.setImageResource(R.mipmap.zfb_big);
                tvPayType.setText("支付宝");
                tvPayAcctName.setVisibility(View.GONE);
                tvPayAcctNum.setText(discountAgent.getZfbAcctNum());
                viewPayBankName.setVisibility(View.GONE);
                tvPayBankName.setVisibility(View.GONE);
                break;
            case "wx":
                layoutPay.setBackgroundResource(R.drawable.shape_corner_10_bg_f4fffe);
                ivPay.setImageResource(R.mipmap.icon_small_wechatpay);
                ivBigPay.setImageResource(R.mipmap.wx_big);
                tvPayType.setText("微信");
                tvPayAcctName.setVisibility(View.GONE);
                tvPayAcctNum.setText(discountAgent.getWxAcctNum());
                viewPayBankName.setVisibility(View.GONE);
                tvPayBankName.setVisibility(View.GONE);
                break;
            case "pob":
                layoutPay.setBackgroundResource(R.drawable.shape_corner_10_bg_f3faff);
                ivPay.setImageResource(R.mipmap.icon_small_bank);
                ivBigPay.setImageResource(R.mipmap.bank_big);
                tvPayType.setText("个人网银");
                tvPayAcctName.setVisibility(View.VISIBLE);
                tvPayAcctName.setText(discountAgent.getPersonalAcctName());
                tvPayAcctNum.setText(discountAgent.getPersonalAcctNum());
                tvPayBankName.setText(discountAgent.getPersonalAcctBankName());
                viewPayBankName.setVisibility(View.VISIBLE);
                tvPayBankName.setVisibility(View.VISIBLE);
                break;
            case "eob":
                layoutPay.setBackgroundResource(R.drawable.shape_corner_10_bg_f4fffe);
                ivPay.setImageResource(R.mipmap.icon_small_bank);
                ivBigPay.setImageResource(R.mipmap.bank_big);
                tvPayType.setText("公司网银");
                tvPayAcctName.setVisibility(View.VISIBLE);
                tvPayAcctName.setText(discountAgent.getCompanyAcctName());
                tvPayAcctNum.setText(discountAgent.getCompanyAcctNum());
                tvPayBankName.setText(discountAgent.getCompanyAcctBankName());
                viewPayBankName.setVisibility(View.VISIBLE);
                tvPayBankName.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.tv_common_left, R.id.btn_update_acct, R.id.btn_apply, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.btn_update_acct:
                // The account list screen gets the same extras this screen received, and its
                // answer comes back under request code 1002 in onActivityResult.
                if (!StringUtil.empty(payType)) {
                    Bundle bundle = getIntent().getExtras();
                    AppManager.getAppManager().toActivityForResult(mContext, AgentCommissionPayListActivity.class, 1002, bundle);
                } else {
                    ToastUtil.show("暂无提现渠道！");
                }
                break;
            case R.id.btn_apply:
                getLogger().error("onClick  inputMoney: " + inputMoney);
                // Checks run in this order, so the first failing one decides the toast. Example:
                // with a total of 150 and a minimum of 50, a tapped 200 fails the upper bound, and
                // a typed 30 fails the minimum.
                if (inputMoney <= 0) {
                    ToastUtil.show("请输入提现金额！");
                } else if (inputMoney < minMoney) {
                    ToastUtil.show("提现金额不能低于最低提现金额！");
                } else if (inputMoney > commissionMoney) {
                    ToastUtil.show("提现金额不能超过可提现佣金！");
                } else if(StringUtil.empty(payType)){
                    ToastUtil.show("请先选择提现渠道！");
                } else{
                    // The progress dialog stays until getApplyCommissionSuccess or
                    // getApplyCommissionFail dismisses it.
                    DialogMaker.showProgressDialog(this, "", false);
                    mvpPresenter.loadApplyCommissionRetrofitRxjava(discountAgentId, inputMoney, payType, discountAgentCommissionIds);
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the 1002 request changes the channel. A missing payType extra
        // gives null, and setAcctValue then falls back to the first filled-in account.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    if (data != null) {
                        payType = data.getStringExtra("payType");
                        setAcctValue(payType);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a text for one channel. zfb and wx give "name: number"; pob gives holder, bank and
     * card number on three lines; eob adds a fourth line with the bank code. An unknown type
     * leaves the builder empty.
     */
    public void setCommissionChannel(DiscountAgentWithdrawCharge channel) {
        StringBuilder commissionChannelStr = new StringBuilder();
        switch (channel.getCollectionType()) {
            case "zfb":
                commissionChannelStr.append(channel.getCollectionTypeName() + ": " + channel.getPayNum());
                break;
            case "wx":
                commissionChannelStr.append(channel.getCollectionTypeName() + ": " + channel.getPayNum());
                break;
            case "pob":
                commissionChannelStr
                        .append("网银收款: " + channel.getAcctName() + "\n")
                        .append("开户行名称: " + channel.getBankName() + "\n")
                        .append("卡号: " + channel.getPayNum());
                break;
            case "eob":
                commissionChannelStr
                        .append("网银收款: " + channel.getAcctName() + "\n")
                        .append("开户行名称: " + channel.getBankName() + "\n")
                        .append("卡号: " + channel.getPayNum() + "\n")
                        .append("开户行号: " + channel.getBankCode());
                break;
        }
    }

    /**
     * These callbacks of the shared view interface are left empty; this screen acts on the rule,
     * channel and apply results.
     */
    @Override
    public void getAgentCommissionDataSuccess(BaseResponse<List<AgentCommission>> result) {

    }

    @Override
    public void getAgentCommissionDataFail(String msg) {

    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> result) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String msg) {

    }


    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> result) {

    }

    @Override
    public void getAgentDataFail(String msg) {

    }

    @Override
    public void getAgentCommissionChannelDataSuccess(BaseResponse<Map<String, DiscountAgentWithdrawCharge>> result) {
        DialogMaker.dismissProgressDialog();
        // Keeps only channels the agent has an account number for, matched by collection type.
        // Types other than the four codes are skipped, and a non-ACK code adds nothing and shows
        // no message.
        if ("ACK".equals(result.getCode())) {
            Map<String, DiscountAgentWithdrawCharge> data = result.getData();
            for (DiscountAgentWithdrawCharge discountAgentWithdrawCharge : data.values()) {
                switch (discountAgentWithdrawCharge.getCollectionType()) {
                    case "zfb":
                        if (!StringUtil.empty(discountAgent.getZfbAcctNum())) {
                            commissionChannelDatas.add(discountAgentWithdrawCharge);
                        }
                        break;
                    case "wx":
                        if (!StringUtil.empty(discountAgent.getWxAcctNum())) {
                            commissionChannelDatas.add(discountAgentWithdrawCharge);
                        }
                        break;
                    case "pob":
                        if (!StringUtil.empty(discountAgent.getPersonalAcctNum())) {
                            commissionChannelDatas.add(discountAgentWithdrawCharge);
                        }
                        break;
                    case "eob":
                        if (!StringUtil.empty(discountAgent.getCompanyAcctNum())) {
                            commissionChannelDatas.add(discountAgentWithdrawCharge);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void getAgentCommissionChannelDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void getApplyCommissionSuccess(BaseResponse result) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(result.getMessage());
        if ("ACK".equals(result.getCode())) {
            setResult(RESULT_OK);
            AppManager.getAppManager().toActivity(mContext, AgentCommissionSuccessActivity.class, null);
        }
    }

    @Override
    public void getApplyCommissionFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void getCommissionRuleSuccess(BaseResponse<Map<String, String>> result) {
        // On ACK, the comma-separated options replace the preset list, so "100,200,500" gives
        // three cells in two rows, and empty options leave the grid empty. The minimum and the
        // rule text come from the "min" and "ruleDesc" keys.
        if("ACK".equals(result.getCode())){
            String options = result.getData().get("options");
            getLogger().e("options: " + options);
            moneyList.clear();
            if(!StringUtil.empty(options)){
                String[] optionsArr = options.split(",");
                moneyList.addAll(Arrays.asList(optionsArr));
            }
            commonReAdapter.notifyDataSetChanged();
            minMoney = Double.parseDouble(result.getData().get("min"));
            String str = result.getData().get("ruleDesc");
            tvCommissionRule.setText(str);
        }else{
            ToastUtil.show(result.getMessage());
        }
    }

    @Override
    public void getCommissionRuleFail(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
