/*
 * Lets a signed-in user attach themselves to a discount agent by entering an invitation code.
 * onCreate reads the stored user to get userId. The confirm button requires that userId and a
 * non-blank code, then shows a progress dialog and calls the presenter's bind request. The success
 * callback always closes the dialog and toasts the server message; on ACK it first opens
 * DiscountOpenAcctActivity. The failure callback closes the dialog and toasts the error. The
 * service button opens the QiYu customer service screen.
 */
package com.example.dooban.activity.discount_agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.activity.discount_acct.DiscountOpenAcctActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.interface_view.AgentCustomerRegisterView;
import com.example.dooban.persenter.AgentCustomerRegisterPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.QiYuServiceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;

public class AgentCustomerRegisterActivity extends MvpActivity<AgentCustomerRegisterPresenter> implements AgentCustomerRegisterView {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_service)
    TextView btnService;

    /**
     * Stays null when no user is stored, and the confirm button then asks for login instead.
     */
    private String userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_customer_register;
    }

    @Override
    protected AgentCustomerRegisterPresenter createPresenter() {
        return new AgentCustomerRegisterPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("");
        tvCommonTitle.setText("开通快贴账户");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Red status bar with light icons, laid out to fit the system windows.
        ImmersionBar.with(this).statusBarColor(R.color.color_E1241A).statusBarDarkFont(false).fitsSystemWindows(true).init();
        BaseUserBean baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if (baseUserBean != null) {
            userId = baseUserBean.getUserId();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_common_left, R.id.btn_sure, R.id.btn_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
                finish();
                break;
            case R.id.btn_service:
                QiYuServiceUtils.openService(mContext, null, null, null, null);
                // Replaces the activity's intent with an empty one, so later getIntent calls see
                // no extras.
                setIntent(new Intent());
                break;
            case R.id.btn_sure:
                // An empty userId means no one is signed in: the login dialog is shown and no
                // request is sent.
                if (StringUtil.empty(userId)) {
                    showLoginDialog();
                    return;
                }

                // Surrounding whitespace is removed before the check, so a code made only of
                // spaces counts as empty.
                String promoCode = etCode.getText().toString().trim();
                if (StringUtil.empty(promoCode)) {
                    ToastUtil.show("请填写邀请码");
                    return;
                }

                DialogMaker.showProgressDialog(mContext, "", false);
                // userId must be a decimal number, because Long.parseLong throws on anything else.
                // The code is sent with the type "code".
                mvpPresenter.loadAgentCustomerBindRetrofitRxjava(Long.parseLong(userId), "code", promoCode);
                break;
        }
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
    public void getAgentCustomerBindSuccess(BaseResponse response) {
        DialogMaker.dismissProgressDialog();
        // The message is shown for both ACK and non-ACK, and only ACK leads to the account-opening
        // screen.
        if ("ACK".equals(response.getCode())) {
            AppManager.getAppManager().toActivity(mContext, DiscountOpenAcctActivity.class, null, true);
        }
        ToastUtil.show(response.getMessage());
    }

    @Override
    public void getAgentCustomerBindFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
