/*
 * Shows a result screen titled for commission withdrawal and routes its buttons. The back label
 * and close button return to AgentMainActivity through AppManager's toActivityClearTop, while
 * cancel only finishes this screen. It implements every AgentCommissionView callback so it can be
 * paired with AgentCommissionPresenter, but nothing here starts a request, so most callbacks are
 * empty. The apply handlers and the channel failure handler dismiss the shared DialogMaker
 * progress dialog and toast a message.
 */
package com.example.dooban.activity.discount_agent;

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
import com.example.dooban.bean.DiscountAgent;
import com.example.dooban.bean.DiscountAgentWithdrawCharge;
import com.example.dooban.interface_view.AgentCommissionView;
import com.example.dooban.persenter.AgentCommissionPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

public class AgentCommissionSuccessActivity extends MvpActivity<AgentCommissionPresenter> implements AgentCommissionView {

    @BindView(R.id.view_common_layout)
    ConstraintLayout viewCommonLayout;

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;

    @BindView(R.id.btn_close)
    TextView btnClose;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agent_commission_success;
    }

    @Override
    protected AgentCommissionPresenter createPresenter() {
        return new AgentCommissionPresenter(this);
    }

    /**
     * Blanks the left header label's text, which stays clickable through its binding, and sets the
     * header title.
     */
    @Override
    protected void init() {

        tvCommonLeft.setText("");
        tvCommonTitle.setText("提取佣金");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with dark icons; fitsSystemWindows pads the content so it does not sit
        // under the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.white).
                statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @OnClick({R.id.tv_common_left, R.id.btn_close, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_left:
            case R.id.btn_close:
                // Goes back to the agent main screen with clear-top semantics instead of just
                // popping this activity; null passes no extras.
                AppManager.getAppManager().toActivityClearTop(mContext, AgentMainActivity.class, null);
                break;
            case R.id.btn_cancel:
                // Cancel closes only this screen and returns to whatever activity is below it.
                finish();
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
    public void getAgentDataFail(String message) {

    }

    @Override
    public void getApplyCommissionSuccess(BaseResponse response) {
        // Closes the progress dialog and shows the server message whatever the response code,
        // since no code check is made here.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(response.getMessage());


    }

    @Override
    public void getApplyCommissionFail(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
    }

    @Override
    public void getAgentCommissionDataSuccess(BaseResponse<List<AgentCommission>> response) {


    }

    @Override
    public void getAgentCommissionDataFail(String message) {
    }

    @Override
    public void getAgentGetCommissionDataSuccess(BaseResponse<List<AgentGetCommissionBean>> response) {

    }

    @Override
    public void getAgentGetCommissionDataFail(String message) {
    }

    @Override
    public void getAgentCommissionChannelDataSuccess(BaseResponse<Map<String, DiscountAgentWithdrawCharge>> response) {

    }

    @Override
    public void getAgentCommissionChannelDataFail(String message) {
        // Follows the same dismiss-then-toast steps as the apply failure path; the matching
        // success callback above does nothing.
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);

    }

    @Override
    public void getCommissionRuleSuccess(BaseResponse<Map<String, String>> response) {

    }

    @Override
    public void getCommissionRuleFail(String message) {
    }

}
