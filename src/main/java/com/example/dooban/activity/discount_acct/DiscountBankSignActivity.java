/*
 * Shows the chosen bank and the account holder, and on tap asks the presenter to book a signing
 * with that bank. The intent extras are copied into signExtras in init, and the ids and codes read
 * from that copy feed the request. A progress dialog covers the request and is closed by either
 * reply callback. When the reply code is "ACK", the whole bundle is forwarded to the result screen
 * and this screen finishes.
 */
package com.example.dooban.activity.discount_acct;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.DiscountAcctInfo;
import com.example.dooban.interface_view.DiscountAcctView;
import com.example.dooban.persenter.DiscountAcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.StringUtil;
import com.example.dooban.util.fresco.FrescoUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * 银行签约：为贴现账户向一家银行预约签约（subscribeFlag "1"）。
 * Extras: long acctId, String acctName, bankCode, bankName，以及 long bankId（账户列表）或
 * String discountChannel（报价列表）。预约成功后带同样的 extras 进入 DiscountBankSignResultActivity，
 * 那里可以取消预约。
 */
public class DiscountBankSignActivity extends MvpActivity<DiscountAcctPresenter> implements DiscountAcctView {

    /**
     * A copy of the launch extras, so the bundle forwarded on success is not the intent's own
     * object.
     */
    private Bundle signExtras;
    /**
     * 0 when the extra is missing, because getLong defaults to 0.
     */
    private long acctId;
    private long bankId;
    private String bankCode;
    private String discountChannel;

    @Override
    protected DiscountAcctPresenter createPresenter() {
        return new DiscountAcctPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discount_bank_sign;
    }

    @Override
    protected void init() {
        TextView tvCommonLeft = findViewById(R.id.tv_common_left);
        TextView tvCommonTitle = findViewById(R.id.tv_common_title);
        SimpleDraweeView ivBankIcon = findViewById(R.id.iv_bank_icon);
        TextView tvBankName = findViewById(R.id.tv_bank_name);
        TextView tvAcctName = findViewById(R.id.tv_sign_acct_name);
        TextView btnSign = findViewById(R.id.btn_sign);

        tvCommonLeft.setText("返回");
        tvCommonTitle.setText("签约银行");
        tvCommonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Missing extras give an empty bundle, so the reads below fall back to 0, -1 or null
        // instead of failing.
        signExtras = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        acctId = signExtras.getLong("acctId");
        // 没有 bankId 时按 acctId + discountChannel + bankCode 预约
        bankId = signExtras.getLong("bankId", -1);
        bankCode = signExtras.getString("bankCode");
        discountChannel = signExtras.getString("discountChannel");
        String bankName = signExtras.getString("bankName");
        String acctName = signExtras.getString("acctName");

        tvBankName.setText(bankName);
        // An empty or missing holder name is shown as 未知.
        tvAcctName.setText("签约人：" + (StringUtil.empty(acctName) ? "未知" : acctName));
        // The logo address is built from bankCode.
        FrescoUtil.show(ivBankIcon, "https://oss.bank-logo.example/common/bank-img/logo/" + bankCode + ".png");

        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bank code, no request is sent and no dialog opens.
                if (StringUtil.empty(bankCode)) {
                    ToastUtil.show("银行信息缺失，请返回重试");
                    return;
                }
                // 对话框由预约回调关闭
                DialogMaker.showProgressDialog(mContext, "", false);
                // bankId and discountChannel are both sent as read; callers supply one of them,
                // and the other stays -1 or null.
                mvpPresenter.loadAppointSignBankRetrofitRxjava(acctId, discountChannel, bankId, bankCode, "1");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_F3FAFF)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void getAppointSignBankSuccess(BaseResponse baseResponse) {
        // Every reply closes the dialog first, so it never outlives the request.
        DialogMaker.dismissProgressDialog();
        // The server message is shown whatever the code, so failures also reach the user.
        ToastUtil.show(baseResponse.getMessage());
        // Only the code ACK counts as success; any other code leaves this screen open for another
        // try.
        if ("ACK".equals(baseResponse.getCode())) {
            // 结果页读取同样的 extras（bankId 缺省为 -1），本页关闭
            AppManager.getAppManager().toActivity(mContext, DiscountBankSignResultActivity.class, signExtras);
            // Finishing removes this screen, so going back from the result screen does not return
            // here.
            finish();
        }
    }

    @Override
    public void getAppointSignBankFail(String msg) {
        // On a request failure the screen stays open so the user can retry.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    /**
     * 以下回调本页不触发对应请求。
     */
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
    public void getSendIdentifyDataSuccess(BaseResponse baseResponse) {
    }

    @Override
    public void getSendIdentifyDataFail(String msg) {
    }

    @Override
    public void getUpdateAcctDataSuccess(BaseResponse baseResponse) {
    }

    @Override
    public void getUpdateAcctDataFail(String msg) {
    }

    @Override
    public void getIsAgentCustomerSuccess(BaseResponse<Boolean> baseResponse) {
    }

    @Override
    public void getIsAgentCustomerFail(String msg) {
    }

    @Override
    public void getCpApplyDataSuccess(BaseResponse baseResponse) {
    }

    @Override
    public void getCpApplyDataFail(String msg) {
    }

    @Override
    public void getApplyHuaRunDataSuccess(BaseResponse baseResponse) {
    }

    @Override
    public void getApplyHuaRunDataFail(String msg) {
    }
}
