/*
 * Shows the withdrawable commission amount and the payout accounts an agent has on file, and
 * returns the one the user taps to the screen that started it. onCreate reads the amount and a
 * JSON-encoded agent from the intent extras, formats the amount, and hides each account row whose
 * account number is empty. A tap on a visible row finishes with RESULT_OK and a short payType
 * code, while the back control finishes without a result. The AgentCommissionView callbacks from
 * the presenter leave the screen unchanged, except for a toast when a commission-data response
 * comes back with a code other than ACK.
 */
package com.example.dooban.activity.discount_agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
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
import com.example.dooban.view.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

public class AgentCommissionPayListActivity extends MvpActivity<AgentCommissionPresenter>
        implements AgentCommissionView {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.tv_can_commission_money)
    TextView tvCanCommissionMoney;
    @BindView(R.id.layout_ali_pay)
    ConstraintLayout layoutAliPay;
    @BindView(R.id.layout_wechat_pay)
    ConstraintLayout layoutWechatPay;
    @BindView(R.id.layout_company_bank_pay)
    ConstraintLayout layoutCompanyBankPay;
    @BindView(R.id.layout_person_bank_pay)
    ConstraintLayout layoutPersonBankPay;
    @BindView(R.id.tv_ali_pay_acct)
    TextView tvAliPayAcct;
    @BindView(R.id.tv_wechat_pay_acct)
    TextView tvWechatAcct;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_bank_pay_acct)
    TextView tvCompanyBankPayAcct;
    @BindView(R.id.tv_company_bank_name)
    TextView tvCompanyBankName;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_bank_pay_acct)
    TextView tvPersonBankPayAcct;
    @BindView(R.id.tv_person_bank_name)
    TextView tvPersonBankName;
    private BaseUserBean baseUserBean;
    private long discountAgentId;
    private String userId;
    private DiscountAgent discountAgent;
    private double canCommissionMoney;
    private double commissionMoney;

    @Override
    protected AgentCommissionPresenter createPresenter() {
        // The presenter receives this activity as its view and reports back through the
        // AgentCommissionView callbacks below.
        return new AgentCommissionPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_commission_pay_list;
    }

    protected void init() {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle, discountAgentId and canCommissionMoney stay 0 and discountAgent stays
        // null, yet the account checks below read discountAgent, so callers must pass the
        // "discountAgent" extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            discountAgentId = bundle.getLong("discountAgentId");
            canCommissionMoney = bundle.getDouble("money");
            // The agent arrives as a JSON string and JSONUtil.fromJson rebuilds it as a
            // DiscountAgent.
            discountAgent = JSONUtil.fromJson(bundle.getString("discountAgent"),DiscountAgent.class);
        }
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        // White status bar with dark icons; fitsSystemWindows keeps the layout from drawing under
        // the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // Only the text of the back control is cleared; it still reaches onClick and finishes the
        // screen.
        tvCommonLeft.setText("");
        tvCommonTitle.setText("提取佣金");
        // The amount comes from the "money" extra as a double; with no bundle the formatted value
        // of 0 is shown.
        tvCanCommissionMoney
                .setText(StringUtil.getFormatNum(canCommissionMoney,
                        StringUtil.MOVE_NONE, 0, 2, 2, false));
        getLogger().error("ZfbAcctNum: " + discountAgent.getZfbAcctNum());
        // Each payout row is shown only when its account number is non-empty per StringUtil.empty;
        // otherwise it becomes GONE, so it takes no space and can't be tapped. For the two bank
        // rows only the account number decides this, and the holder name and bank name are copied
        // as they are, even if empty.
        if (!StringUtil.empty(discountAgent.getZfbAcctNum())) {
            tvAliPayAcct.setText(discountAgent.getZfbAcctNum());
        } else {
            layoutAliPay.setVisibility(View.GONE);
        }
        if (!StringUtil.empty(discountAgent.getWxAcctNum())) {
            tvWechatAcct.setText(discountAgent.getWxAcctNum());
        } else {
            layoutWechatPay.setVisibility(View.GONE);
        }
        if (!StringUtil.empty(discountAgent.getPersonalAcctNum())) {
            tvPersonName.setText(discountAgent.getPersonalAcctName());
            tvPersonBankPayAcct.setText(discountAgent.getPersonalAcctNum());
            tvPersonBankName.setText(discountAgent.getPersonalAcctBankName());
        } else {
            layoutPersonBankPay.setVisibility(View.GONE);
        }
        if (!StringUtil.empty(discountAgent.getCompanyAcctNum())) {
            tvCompanyName.setText(discountAgent.getCompanyAcctName());
            tvCompanyBankPayAcct.setText(discountAgent.getCompanyAcctNum());
            tvCompanyBankName.setText(discountAgent.getCompanyAcctBankName());
        } else {
            layoutCompanyBankPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * All five clickable views reach this method, and the view id picks the action.
     */
    @OnClick({R.id.tv_common_left, R.id.layout_ali_pay, R.id.layout_wechat_pay
            , R.id.layout_company_bank_pay, R.id.layout_person_bank_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.layout_ali_pay:
                // The caller reads "payType" from the result intent: zfb for the Alipay row, wx
                // for the WeChat row, eob for the company bank row and pob for the personal bank
                // row. Each branch sets its result before finish so that the result is delivered
                // when the screen closes.
                Intent intent = new Intent();
                intent.putExtra("payType", "zfb");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.layout_wechat_pay:
                Intent intent1 = new Intent();
                intent1.putExtra("payType", "wx");
                setResult(Activity.RESULT_OK, intent1);
                finish();
                break;
            case R.id.layout_company_bank_pay:
                Intent intent2 = new Intent();
                intent2.putExtra("payType", "eob");
                setResult(Activity.RESULT_OK, intent2);
                finish();
                break;
            case R.id.layout_person_bank_pay:
                Intent intent3 = new Intent();
                intent3.putExtra("payType", "pob");
                setResult(Activity.RESULT_OK, intent3);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getAgentDataSuccess(BaseResponse<DiscountAgent> resAgent) {

    }

    @Override
    public void getAgentDataFail(String err) {

    }

    @Override
    public void getAgentCommissionDataSuccess(BaseResponse<List<AgentCommission>> resList) {
        // Only a response whose code is not ACK gives feedback, as a toast of the server message;
        // an ACK response changes nothing on this screen.
        if (!"ACK".equals(resList.getCode())) {
            ToastUtil.show(resList.getMessage());
        }
    }

    @Override
    public void getAgentCommissionDataFail(String err) {

    }

    @Override
    public void getCommissionRuleSuccess(BaseResponse<Map<String, String>> resCodeMap) {

    }

    @Override
    public void getCommissionRuleFail(String err) {

    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> res) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String err) {

    }

    @Override
    public void getAgentCommissionChannelDataSuccess(BaseResponse<Map<String, DiscountAgentWithdrawCharge>> res) {

    }

    @Override
    public void getAgentCommissionChannelDataFail(String err) {

    }

    @Override
    public void getApplyCommissionSuccess(BaseResponse res) {

    }

    @Override
    public void getApplyCommissionFail(String err) {

    }
}
