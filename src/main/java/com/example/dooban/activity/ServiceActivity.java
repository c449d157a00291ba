/*
 * Contact-support screen. onCreate styles the status bar and sets the title text. The single click
 * handler then does one of three things: finishes the screen through AppManager, opens the dialer
 * with a fixed number, or opens the service chat through QiYuServiceUtils. The StartView callbacks
 * are all empty, and although a StartPresenter is created, this class never calls it.
 */
package com.example.dooban.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.interface_view.StartView;
import com.example.dooban.persenter.StartPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.response.TokenBeanResult;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.AppUtil;
import com.example.dooban.util.QiYuServiceUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 联系客服
 */
public class ServiceActivity extends MvpActivity<StartPresenter> implements StartView {
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.btnDealPhone)
    TextView btnDealPhone;
    @BindView(R.id.btnService)
    TextView btnService;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service;
    }

    @Override
    protected void init() {

    }

    @Override
    protected StartPresenter createPresenter() {
        return new StartPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataSuccess(BaseResponse<TokenBeanResult> baseResponse) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void agreePrivacySuccess(BaseResponse baseResponse) {

    }

    @Override
    public void agreePrivacyFail(String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses a white status bar with dark icons so the icons stay visible against the white
        // background.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Blanks the text of the left header view, so the header shows only the title text.
        tvCommonLeft.setText("");
        tvCommonTitle.setText("联系客服");
    }

    /**
     * These three ids match the views that ServiceActivity_ViewBinding wires to this method.
     */
    @OnClick({R.id.tv_common_left, R.id.btnDealPhone, R.id.btnService})
    public void onClick(View view) {
        // Chooses the action by the clicked view's id. An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.tv_common_left:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.btnDealPhone:
                // Passes a fixed number string, dashes included, to AppUtil.toDial.
                AppUtil.toDial(mContext, "4000-000-000");
                break;
            case R.id.btnService:
                //启动客服
                QiYuServiceUtils.openService(mContext,null,null,null,null);
                // Replaces the activity's intent with an empty one, so later getIntent calls see
                // no extras.
                setIntent(new Intent());
                break;
        }

    }

}
