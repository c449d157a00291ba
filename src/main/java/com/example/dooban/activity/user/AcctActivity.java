/*
 * Shows the activity_discount_acct layout and styles the status bar white with dark icons; init
 * sets only the left text. The presenter is created, but nothing in this class sends a request.
 * Both the on-screen back text and the system back button call AppManager's toActivityClearTop
 * with MainActivity.
 */
package com.example.dooban.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.interface_view.UserAcctView;
import com.example.dooban.persenter.UserAcctPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.gyf.immersionbar.ImmersionBar;

public class AcctActivity extends MvpActivity<UserAcctPresenter> implements UserAcctView {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    /**
     * Declared as TextView, so the view with this id in the layout must be a TextView or the cast
     * during binding throws.
     */
    @BindView(R.id.view_common_layout)
    TextView viewCommonLayout;

    @Override
    protected UserAcctPresenter createPresenter() {
        return new UserAcctPresenter(this);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_discount_acct;
    }
    @Override
    protected void init() {
        tvCommonLeft.setText("我的账户");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏的状态
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Five ids are bound to this method, but only tv_common_left acts; clicks on the other four do
     * nothing.
     */
    @OnClick({R.id.tv_common_left, R.id.tv_common_right, R.id.btn_get_login_psw, R.id.btn_login_psw, R.id.btn_to_login_code})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_common_left) {
            AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, null);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getRechargeDataSuccess(BaseResponse response) {

    }
    @Override
    public void getRechargeDataFail(String str) {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so system back does not finish this activity by
        // default; it takes the same MainActivity route as the back text.
        AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, null);
    }
}
