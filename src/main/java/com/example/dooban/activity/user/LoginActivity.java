/*
 * Signs a user in with phone number and password. init fills the phone field and sends all five
 * clickable views through one listener to handleClick. loginByPsw checks the input and the
 * network, remembers the password in psw, shows a progress dialog and passes a request map to the
 * presenter. The presenter answers through getLoginDataSuccess or getLoginDataFail, and each of
 * them closes the dialog. Only an "ACK" response with data stores the user and the encrypted
 * password and brings MainActivity to the top. The other LoginView callbacks do nothing here.
 */
package com.example.dooban.activity.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.dooban.R;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.interface_view.LoginView;
import com.example.dooban.my_enum.SwitchDirectionEnum;
import com.example.dooban.persenter.LoginPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.AppUtil;
import com.example.dooban.util.Constant;
import com.example.dooban.util.NetworkUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.QiYuServiceUtils;
import com.example.dooban.util.SecretUtil;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码登录（请求体与 RegisterActivity 注册后的自动登录相同）。可选 extra: String phone。
 * 成功后像 RegisterActivity 一样缓存用户并进入 MainActivity；另有“忘记密码”和“验证码登录”入口。
 */
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginView {

    private EditText etPhone;
    private EditText etPsw;
    /**
     * 登录时输入的密码，登录成功后以 userId 为密钥加密保存。
     */
    private String psw;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        TextView tvCommonLeft = findViewById(R.id.tv_common_left);
        TextView tvCommonRight = findViewById(R.id.tv_common_right);
        etPhone = findViewById(R.id.et_phone_login);
        etPsw = findViewById(R.id.et_login_psw);

        tvCommonLeft.setText("关闭");
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set from its minimum size first.
        Drawable closeDrawable = getDrawable(R.mipmap.navigationbar_icon_close_red_n);
        if (closeDrawable != null) {
            closeDrawable.setBounds(0, 0, closeDrawable.getMinimumWidth(), closeDrawable.getMinimumHeight());
            tvCommonLeft.setCompoundDrawables(closeDrawable, null, null, null);
        }
        tvCommonRight.setText("立即注册");

        // 默认填上次登录的手机号，extra "phone" 非空时优先
        etPhone.setText(PreferenceUtils.getPrefString(mContext, Constant.USER_PHONE, ""));
        // Runs after the saved number is filled in, so a non-empty "phone" extra replaces it. An
        // empty or missing extra keeps the saved one.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String phone = extras.getString("phone");
            if (!StringUtil.empty(phone)) {
                etPhone.setText(phone);
            }
        }

        // One listener serves every button, and handleClick tells them apart by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        };
        tvCommonLeft.setOnClickListener(listener);
        tvCommonRight.setOnClickListener(listener);
        findViewById(R.id.btn_login_psw).setOnClickListener(listener);
        findViewById(R.id.btn_forget_psw).setOnClickListener(listener);
        findViewById(R.id.btn_to_login_code).setOnClickListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    private void handleClick(View v) {
        AppManager appManager = AppManager.getAppManager();
        switch (v.getId()) {
            case R.id.tv_common_left:
                // Closing does not simply finish; it returns to MainActivity and clears the pages
                // above it.
                appManager.toActivityClearTop(mContext, MainActivity.class, null);
                break;
            case R.id.tv_common_right:
                // 注册页的“去登录”会重新打开本页，这里先关闭，避免叠两个登录页
                appManager.toActivity(mContext, RegisterActivity.class, null);
                finish();
                break;
            case R.id.btn_login_psw:
                loginByPsw(etPhone.getText().toString().trim(), etPsw.getText().toString().trim());
                break;
            case R.id.btn_forget_psw:
                // 不关闭本页：找回密码成功后 ForgetPswActivity finish，回到这里用新密码登录
                appManager.toActivity(mContext, ForgetPswActivity.class, null);
                break;
            // Passes the trimmed phone text, even if it is empty, so the code-login page starts
            // with the same number; this page then closes.
            case R.id.btn_to_login_code: {
                Bundle bundle = new Bundle();
                bundle.putString("phone", etPhone.getText().toString().trim());
                appManager.toActivity(mContext, LoginVerifyCodeActivity.class, bundle);
                finish();
                break;
            }
            default:
                break;
        }
    }

    private void loginByPsw(String userName, String password) {
        // The checks run in order: phone, then password, then network. The first failure shows its
        // toast and returns, so no dialog appears and psw keeps its previous value.
        if (StringUtil.empty(userName) || !StringUtil.isMobileNumber(userName)) {
            ToastUtil.show(R.string.user_phone_invalid);
            return;
        }
        if (StringUtil.empty(password)) {
            ToastUtil.show(R.string.pwd_empty);
            return;
        }
        if (!NetworkUtil.isNetAvailable(mContext)) {
            ToastUtil.show("网络不可用，请检查网络");
            return;
        }
        // Assigned only after every check passes. getLoginDataSuccess reads it later to store the
        // encrypted password.
        psw = password;
        // 由登录回调关闭
        DialogMaker.showProgressDialog(mContext, "", true);

        // version and subVersion both carry the app's version name, the device id comes from
        // AppUtil, and cid is sent as an empty string.
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", password);
        params.put("version", AppUtil.getVersionName(this));
        params.put("subVersion", AppUtil.getVersionName(this));
        params.put("loginType", "mob");
        params.put("mobType", "Android");
        params.put("deviceno", AppUtil.getDeviceId(this));
        params.put("cid", "");
        params.put("isAutoLogin", false);
        params.put("rememberMe", true);
        mvpPresenter.loadLoginPswRetrofitRxjava(params);
    }

    @Override
    public void getLoginDataSuccess(BaseResponse<BaseUserBean> loginResponse) {
        DialogMaker.dismissProgressDialog();
        // 只有 ACK 才缓存用户并进入首页；其它情况（如密码错误）只提示服务器的 message
        if ("ACK".equals(loginResponse.getCode()) && loginResponse.getData() != null) {
            BaseUserBean user = loginResponse.getData();
            // The avatar address is the fixed image endpoint with the user's headPhoto appended as
            // fileName.
            QiYuServiceUtils.setUserInfo(user.getUserId(), user.getMyName(), user.getUserName(), "https://www.app.example/apis/web/common/image?fileName=" + user.getHeadPhoto());
            PreferenceUtils.setPrefObject(this, Constant.USER_INFO, user);
            PreferenceUtils.setPrefString(mContext, Constant.USER_ID, user.getUserId());
            // USER_PHONE is overwritten with the server's userName, and the next init prefills the
            // phone field from it.
            PreferenceUtils.setPrefString(mContext, Constant.USER_PHONE, user.getUserName());
            String encrypt = SecretUtil.encrypt(user.getUserId(), psw);
            PreferenceUtils.setPrefString(mContext, Constant.USER_PSW, encrypt);
            Bundle bundle = new Bundle();
            bundle.putString("switch_direction_type", SwitchDirectionEnum.MAIN.getCode());
            AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, bundle);
        }
        // Runs after the success branch as well, so the server's message is logged and toasted for
        // every response, success included.
        getLogger().error("msg: " + loginResponse.getMessage());
        ToastUtil.show(loginResponse.getMessage());
    }

    @Override
    public void getLoginDataFail(String message) {
        DialogMaker.dismissProgressDialog();
        getLogger().error("msg: " + message);
        ToastUtil.show(message);
    }

    @Override
    public void onBackPressed() {
        // 与其它登录页一致：返回首页并清掉上面的页面
        AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, null);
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
    public void getVerifyCodeDataSuccess(BaseResponse<String> response) {
    }

    @Override
    public void getVerifyCodeDataFail(String message) {
    }

    @Override
    public void getRegisterDataSuccess(BaseResponse<String> response) {
    }

    @Override
    public void getRegisterDataFail(String message) {
    }

    @Override
    public void getPswDataSuccess(BaseResponse response) {
    }

    @Override
    public void getPswDataFail(String message) {
    }

    @Override
    public void getLoginOutSuccess(BaseResponse response) {
    }

    @Override
    public void getLoginOutFail(String message) {
    }
}
