/*
 * Drives the forgot-password screen: the user enters a phone number, passes a captcha check,
 * receives an SMS code, and submits that code with a new password typed twice. Tapping the
 * get-code button checks the number, disables the button and starts UserLoginTask, which verifies
 * the captcha SDK parameters off the main thread and then opens the captcha window. When the
 * captcha passes, the listener's onValidate asks the presenter for the SMS code. A successful code
 * response starts a 60-second countdown in mHandler that keeps the button disabled. Submitting
 * goes through registerByVerifyCode to the presenter, whose callbacks close the progress dialog
 * and finish the screen on an ACK code.
 */
package com.example.dooban.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.geetest.Geetest;
import com.example.dooban.interface_view.LoginView;
import com.example.dooban.persenter.LoginPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.NetworkUtil;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码页面
 */
public class ForgetPswActivity extends MvpActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.et_phone_register)
    EditText etPhoneRegister;
    @BindView(R.id.et_register_verify_code)
    EditText etRegisterVerifyCode;
    @BindView(R.id.btn_get_register_code)
    TextView btnGetRegisterCode;
    @BindView(R.id.et_register_psw)
    EditText etRegisterPsw;
    @BindView(R.id.et_register_psw_again)
    EditText etRegisterPswAgain;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_to_login)
    TextView btnToLogin;
    private Geetest captcha = new Geetest(Constant.USER_INFO, "https://api.example/apis/web/mobuser/reg/mobSend2");
    private String geetest_challenge;
    private String geetest_seccode;
    private String geetest_validate;
    /**
     * Set when the captcha window is requested and cleared by onReady or onValidate. The timeout
     * runnable posted in onPostExecute reports a network timeout only while this is still true.
     */
    private boolean isLoading;
    /**
     * Filled on the get-code click and again on submit. getCaptchaCodeRequest reads it, so the
     * captcha flow sends the number that was in the field when the button was tapped.
     */
    private String phoneNum;/*注册的手机号*/
    private String psw;/*注册密码*/
    /**
     * Kept so the captcha cancel callback, the end of the countdown and onDestroy can cancel the
     * task. It is replaced on each get-code click and cleared in onCancelled.
     */
    private UserLoginTask mLoginTask = null;
    /*易盾防水墙*/
    private Captcha mCaptcha;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("关闭");
        Drawable drawable = getDrawable(R.mipmap.navigationbar_icon_close_red_n);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the drawable's own
        // minimum size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置边界
        tvCommonLeft.setCompoundDrawables(drawable, null, null, null);// 设置图片在文字左边
        mCaptcha = getCaptcha(this);
        mCaptcha.setCaListener(myCaptchaListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏白底黑字
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /*校验验证码SDK参数并弹出验证窗口*/
    @SuppressLint("StaticFieldLeak")
    public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

        UserLoginTask() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            getLogger().error("doInBackground: 验证DeviceId、CaptchaId、Listener值");
            return mCaptcha.checkParams();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            getLogger().error("UserLoginTask success: " + success);
            if (success) {
                isLoading = true;
                mCaptcha.Validate();/*调出验证码弹窗*/
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        if (isLoading && DialogMaker.isShowing()) {
                            ToastUtil.show("网络超时，请稍后再试!");
                            DialogMaker.dismissProgressDialog();
                        }
                    }
                }, mCaptcha.getTimeout());
            } else {
                ToastUtil.show("验证码SDK参数设置错误,请检查配置");
                DialogMaker.dismissProgressDialog();
                btnGetRegisterCode.setEnabled(true);
            }
        }

        @Override
        protected void onCancelled() {
            getLogger().error("UserLoginTask  onCancelled");
            mLoginTask = null;
        }
    }

    CaptchaListener myCaptchaListener = new CaptchaListener() {
        @Override
        public void onReady(boolean success) {
            // The progress dialog shown by the click handler is closed, and the get-code button is
            // re-enabled whether or not the SDK loaded.
            DialogMaker.dismissProgressDialog();
            isLoading = false;
            //success 代表验证码模块初始化结果
            if (success) {
                getLogger().e("验证码sdk加载成功");
            }
            btnGetRegisterCode.setEnabled(true);
        }

        @Override
        public void onError(String error) {
            getLogger().error("myCaptchaListener onError: " + error);
            ToastUtil.show("错误信息：" + error);
        }

        @Override
        public void closeWindow() {
            getLogger().e("关闭页面");
        }

        @Override
        public void onValidate(String result, String validate, String msg) {
            isLoading = false;
            // An empty validate token means the captcha was not passed. A non-empty token is
            // forwarded with task code 3 to request the SMS code.
            if (validate.length() > 0) {
                getLogger().e("验证成功，validate = " + validate);
                getCaptchaCodeRequest(validate, 3);/*获取验证码*/
            } else {
                getLogger().e("验证失败：result = " + result + ", validate = " + validate + ", message = " + msg);
                ToastUtil.show("验证失败，请稍后再试！");
            }
        }

        @Override
        public void onCancel() {
            getLogger().e("取消线程");
            if (mLoginTask != null) {
                getLogger().e("mLoginTask.getStatus(): " + mLoginTask.getStatus());
                getLogger().e("stop mLoginTask");
                mLoginTask.cancel(true);
            }
        }
    };

    /*
     * 获取验证码按钮的倒计时，msg.what 为剩余秒数
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message re-posts itself one second later with one less. For example, what=2
            // shows "2秒后重试" and queues 1, then 1 queues 0, and 0 restores the button. Sending 60
            // therefore gives a 60-second lockout.
            int i = msg.what;
            if (i != 0) {
                btnGetRegisterCode.setText(i + "秒后重试");
                mHandler.sendEmptyMessageDelayed(i - 1, 1000);
                // This check makes the disabling and greying happen on the first tick only, not on
                // every tick.
                if (btnGetRegisterCode.isEnabled()) {
                    btnGetRegisterCode.setEnabled(false);
                    btnGetRegisterCode.setTextColor(getResources().getColor(R.color.color_616161));
                }
            } else {
                // At zero the button is restored only if it is still disabled, and a captcha task
                // that is still running is cancelled.
                if (!btnGetRegisterCode.isEnabled()) {
                    btnGetRegisterCode.setEnabled(true);
                    btnGetRegisterCode.setTextColor(getResources().getColor(R.color.color_E62B1F));
                    btnGetRegisterCode.setText("获取验证码");
                    if (mLoginTask != null && mLoginTask.getStatus() == AsyncTask.Status.RUNNING) {
                        getLogger().e("stop mLoginTask");
                        mLoginTask.cancel(true);
                    }
                }
            }
        }
    };

    /**
     * The loading, login and logout callbacks of LoginView do nothing on this screen, which drives
     * DialogMaker itself.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getLoginDataSuccess(BaseResponse<BaseUserBean> response) {

    }

    @Override
    public void getLoginDataFail(String msg) {

    }

    /*注册-忘记密码*/
    private void registerByVerifyCode() {
        // 电话号码
        phoneNum = etPhoneRegister.getText().toString().trim();
        // The checks run in the order phone, code, password, confirmation. The first failure shows
        // its toast and returns before any request, so the progress dialog appears only once every
        // field passes. An empty number and a malformed number get the same toast.
        if (StringUtil.empty(phoneNum)) {
            ToastUtil.show(R.string.user_phone_invalid);
            return;
        } else if (!StringUtil.isMobileNumber(phoneNum)) {
            ToastUtil.show(R.string.user_phone_invalid);
            return;
        }
        // 验证码
        String vertifyCode = etRegisterVerifyCode.getText().toString().trim();
        if (StringUtil.empty(vertifyCode)) {
            ToastUtil.show(R.string.verify_code_empty);
            return;
        }
        // 授权密码
        psw = etRegisterPsw.getText().toString().trim();
        if (StringUtil.empty(psw)) {
            ToastUtil.show(R.string.pwd_empty);
            return;
        }
        // Both fields are trimmed before comparison, so passwords that differ only in leading or
        // trailing spaces count as equal.
        String pswAgain = etRegisterPswAgain.getText().toString().trim();
        /*两次密码相等*/
        if (!psw.equals(pswAgain)) {
            ToastUtil.show(R.string.pwd_not_equals);
            return;
        }
        // The dialog opened here is closed by getPswDataSuccess or getPswDataFail.
        DialogMaker.showProgressDialog(mContext, "", true);
        mvpPresenter.loadGetPswRetrofitRxjava(phoneNum, vertifyCode, psw);
    }

    /*获取验证码*/
    public void getCaptchaCodeRequest(String captchaResult, int taskCode) {
        // The request body uses phoneNum as captured at the last get-code click, the captcha
        // token, and the task code as a string, for example type "3" from onValidate.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNum);
        map.put("validate", captchaResult);
        map.put("type", String.valueOf(taskCode));
        mvpPresenter.loadGetCaptchaCode2RetrofitRxjava(map);
    }

    /*注册结果*/
    @Override
    public void getRegisterDataSuccess(BaseResponse<String> response) {
        // On an ACK code the phone number and password go back to the caller as extras with
        // RESULT_OK, and the screen closes. Any other code leaves the screen open after the toast.
        getLogger().error("getRegisterDataSuccess msg: " + response.getMessage());
        ToastUtil.show(response.getMessage());
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(response.getCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("key_user_name", phoneNum);
            bundle.putString("key_password", psw);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void getRegisterDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        getLogger().error("getRegisterDataFail msg: " + msg);
        ToastUtil.show(msg);
    }

    /*获取验证码数据*/
    @Override
    public void getVerifyCodeDataSuccess(BaseResponse response) {
        DialogMaker.dismissProgressDialog();
        getLogger().error("getVerifyCodeDataSuccess msg: " + response.getMessage());
        // Only an ACK code starts the 60-second countdown. The server message is shown in either
        // case.
        if ("ACK".equals(response.getCode())) {
            mHandler.sendEmptyMessage(60);
        }
        ToastUtil.show(response.getMessage());
    }

    @Override
    public void getVerifyCodeDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
        getLogger().error("getVerifyCodeDataFail msg: " + msg);
    }

    @Override
    public void getLoginOutSuccess(BaseResponse response) {

    }

    @Override
    public void getLoginOutFail(String msg) {

    }

    @Override
    public void getPswDataSuccess(BaseResponse response) {
        DialogMaker.dismissProgressDialog();
        // An ACK reply closes the screen without a message. Other codes show the server message
        // and keep the form filled.
        if ("ACK".equals(response.getCode())) {
            finish();
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void getPswDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }

    @OnClick({R.id.tv_common_left, R.id.btn_get_register_code,
              R.id.btn_register, R.id.btn_to_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_left:/*跳转首页*/
                AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, null);
                break;
            case R.id.btn_get_register_code:/*获取验证码*/
                // Without a network the tap does nothing, and the button stays enabled.
                if (NetworkUtil.isNetAvailable(mContext)) {
                    phoneNum = etPhoneRegister.getText().toString().trim();
                    if (StringUtil.empty(phoneNum)) {
                        ToastUtil.show(R.string.user_phone_invalid);
                        return;
                    } else if (!StringUtil.isMobileNumber(phoneNum)) {
                        ToastUtil.show(R.string.user_phone_invalid);
                        return;
                    }
                    // The button is disabled before the task starts, so repeated taps cannot
                    // launch several captcha flows. onReady, a failed parameter check or the end
                    // of the countdown enable it again.
                    btnGetRegisterCode.setEnabled(false);
                    /*通过手机号获取验证码*/
                    DialogMaker.showProgressDialog(mContext, "获取验证中...", true);
                    mLoginTask = new UserLoginTask();
                    mLoginTask.execute();
                }
                break;
            case R.id.btn_register:/*注册*/
                registerByVerifyCode();
                break;
            case R.id.btn_to_login:/*去登录*/
                AppManager.getAppManager().toActivity(mContext, LoginActivity.class, null, true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish this screen. Like the close button, it returns to MainActivity
        // with the activities above it cleared.
        AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all messages stops the countdown from touching views after destruction. The
        // task is cancelled so its callbacks do not act on this activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLoginTask != null) {
            mLoginTask.cancel(true);
            mLoginTask = null;
        }
        if (mCaptcha != null) {
            mCaptcha = null;
        }
    }
}
