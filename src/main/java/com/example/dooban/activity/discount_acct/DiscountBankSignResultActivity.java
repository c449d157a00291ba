/*
 * Shows the result screen for a bank signed to a discount account. `init` reads account and bank
 * details from the launching Intent's extras. It then fills the header, bank name, signer line and
 * bank logo, and tints the status bar and layouts with one color. The cancel button opens a
 * progress dialog and calls the presenter's `loadAppointSignBankRetrofitRxjava` with the stored
 * values. Of the `DiscountAcctView` callbacks, only `getAppointSignBankSuccess` and
 * `getAppointSignBankFail` do anything: they close that dialog and toast the message.
 */
package com.example.dooban.activity.discount_acct;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.interface_view.DiscountAcctView;
import com.example.dooban.persenter.DiscountAcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class DiscountBankSignResultActivity extends MvpActivity<DiscountAcctPresenter> implements DiscountAcctView {

    @BindView(R.id.view_root)
    RelativeLayout viewRoot;
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.iv_bank_icon)
    SimpleDraweeView ivBankIcon;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;


    /**
     * These fields are filled from Intent extras in `init` and passed unchanged to the presenter
     * when cancel is clicked. When there are no extras, only `acctName` is set, so the other
     * strings stay null and both ids stay 0.
     */
    private Bundle bundle;
    private String acctName;
    private String bankCode;
    private String bankName;
    private long acctId;
    private long bankId;
    private String discountChannel;


    @Override
    protected DiscountAcctPresenter createPresenter() {
        return new DiscountAcctPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discount_bank_sign_result;
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("快贴账户管理");
        tvCommonTitle.setText("签约银行");
        bundle = getIntent().getExtras();
        if (bundle != null) {
            acctId = bundle.getLong("acctId");
            acctName = bundle.getString("acctName");
            bankCode = bundle.getString("bankCode");
            bankName = bundle.getString("bankName");
            // The default of -1 applies only when extras exist but lack `bankId`. `acctId` has no
            // explicit default here, so a missing `acctId` reads as 0.
            bankId = bundle.getLong("bankId", -1);
            discountChannel = bundle.getString("discountChannel");
        } else {
            // Without extras the signer line reads 签约人：未知. The bank name shows empty, and the logo
            // URL ends in null.png because `bankCode` is still null.
            acctName = "未知";
        }
        getLogger().error("acctName: " + acctName);
        getLogger().e("bank_code: " + bankCode);
        tvBankName.setText(bankName);
        viewRoot.setBackgroundColor(getResources().getColor(R.color.color_F3FAFF));
        // The logo file name is the bank code itself, so a `bankCode` of ABC requests ABC.png
        // under this path.
        String bankLogoUrl = "https://oss.bank-logo.example/common/bank-img/logo/" + bankCode + ".png";
        FrescoUtil.show(ivBankIcon, bankLogoUrl);
        viewCommonLayout.setBackgroundColor(getResources().getColor(R.color.color_F3FAFF));
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_F3FAFF)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        tv3.setTextColor(getResources().getColor(R.color.color_048DCF));
        String msg = "签约人：" + acctName;
        tv3.setText(msg);
        btnBack.setBackgroundResource(R.drawable.shape_corner_10_bg_048dcf);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_common_left, R.id.btn_back, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_cancel:
                // On this screen the progress dialog is dismissed only in the two
                // appoint-sign-bank callbacks below, so it stays up until the presenter answers.
                DialogMaker.showProgressDialog(mContext, "", false);
                // Sends the account id, channel, bank id and bank code with a final argument of
                // "0". If the screen was opened without extras, these are nulls and zeros.
                mvpPresenter.loadAppointSignBankRetrofitRxjava(acctId, discountChannel, bankId, bankCode, "0");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(BaseResponse<List<DiscountAcctInfo>> baseResponse) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getUpdateAcctDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getUpdateAcctDataFail(String msg) {

    }

    @Override
    public void getSendIdentifyDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getSendIdentifyDataFail(String msg) {

    }

    @Override
    public void getIsAgentCustomerSuccess(BaseResponse<Boolean> baseResponse) {

    }

    @Override
    public void getIsAgentCustomerFail(String msg) {

    }

    @Override
    public void getApplyHuaRunDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getApplyHuaRunDataFail(String msg) {

    }

    @Override
    public void getCpApplyDataSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void getCpApplyDataFail(String msg) {

    }

    @Override
    public void getAppointSignBankSuccess(BaseResponse baseResponse) {
        // The screen closes only when the response code equals ACK. Any other code, including
        // null, leaves it open with the returned message shown.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(baseResponse.getMessage());
        if ("ACK".equals(baseResponse.getCode())) {
            finish();
        }
    }

    @Override
    public void getAppointSignBankFail(String msg) {
        // The screen stays open on failure, so the cancel button can be pressed again.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }
}
