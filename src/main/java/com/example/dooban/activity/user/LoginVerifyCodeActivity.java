/*
 * Runs a login screen that signs a user in with a phone number and an SMS code, with
 * LoginPresenter making the network calls and reporting back through the LoginView callbacks.
 * Requesting a code goes from the button click to UserLoginTask, which checks the captcha
 * parameters in the background and then opens the captcha. From there myCaptchaListener.onValidate
 * sends the validate token with phoneNum through getCaptchaCodeRequest. A successful verify-code
 * reply starts a 60-second countdown in mHandler that keeps the request button disabled. On an ACK
 * login reply the user data and an encrypted phone are stored in preferences, then MainActivity is
 * brought to the top. phoneNum, isLoading, mLoginTask and mCaptcha are shared by the click
 * handler, the tasks and the listener.
 */
package com.example.dooban.activity.user;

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
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.geetest.Geetest;
import com.example.dooban.interface_view.LoginView;
import com.example.dooban.my_enum.SwitchDirectionEnum;
import com.example.dooban.persenter.LoginPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.NetworkUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.QiYuServiceUtils;
import com.example.dooban.util.SecretUtil;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 验证码登录
 *
 */
public class LoginVerifyCodeActivity extends MvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.tv_common_left)
    TextView tvCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.et_phone_login_code)
    EditText etPhoneLoginCode;
    @BindView(R.id.et_login_verify_code)
    EditText etLoginVerifyCode;
    @BindView(R.id.btn_get_login_code)
    TextView btnGetLoginCode;
    @BindView(R.id.btn_login_code)
    TextView btnLoginCode;
    @BindView(R.id.btn_to_login_psw)
    TextView btnToLoginPsw;
    /**
     * Filled from the "phone" extra in init and from the field when the get-code button passes
     * validation; the request builders read it later, so a code is asked for the number as it was
     * at that click, not as typed afterwards.
     */
    String phoneNum;
    /**
     * Request codes passed when starting screens for a result; onActivityResult compares them to
     * choose how to read the returned extras.
     */
    public int REGISTER_REQUEST = 1;
    public int FIND_PASSWORD_REQUEST = 2;
    /**
     * Countdown where msg.what is the seconds left: each message posts the next one with what
     * minus one after 1000 ms, so sendEmptyMessage(60) yields 60, 59, ... 1, then 0, about a
     * second apart. Above zero the button shows "N秒后重试"; at zero it is reset and any still-running
     * UserLoginTask is cancelled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int time = msg.what;
            if (time != 0) {
                btnGetLoginCode.setText(time + "秒后重试");
                sendEmptyMessageDelayed(time - 1, 1000);
                // The enabled check makes the disable and recolour happen once, on the first tick,
                // instead of every second.
                if (btnGetLoginCode.isEnabled()) {
                    btnGetLoginCode.setEnabled(false);
                    btnGetLoginCode.setTextColor(getResources().getColor(R.color.color_616161));
                }
            } else {
                // Guarded so that a zero tick arriving with an already enabled button changes
                // nothing.
                if (!btnGetLoginCode.isEnabled()) {
                    btnGetLoginCode.setEnabled(true);
                    btnGetLoginCode.setTextColor(getResources().getColor(R.color.color_E62B1F));
                    btnGetLoginCode.setText("获取验证码");
                    if (mLoginTask != null && mLoginTask.getStatus() == AsyncTask.Status.RUNNING) {
                        getLogger().e("stop mLoginTask");
                        mLoginTask.cancel(true);
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_verify_code;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("关闭");
        // setCompoundDrawables draws a drawable only with bounds set, and getDrawable returns one
        // without them, so its minimum size is applied first.
        Drawable closeDrawable = getDrawable(R.mipmap.navigationbar_icon_close_red_n);
        closeDrawable.setBounds(0, 0, closeDrawable.getMinimumWidth(), closeDrawable.getMinimumHeight());
        tvCommonLeft.setCompoundDrawables(closeDrawable, null, null, null);
        tvCommonRight.setText("立即注册");
        tvCommonRight.setVisibility(View.VISIBLE);
        // The phone saved by the last successful login is the default; a non-empty "phone" extra
        // from the launching screen replaces it.
        etPhoneLoginCode.setText(PreferenceUtils.getPrefString(mContext, Constant.USER_PHONE, ""));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNum = extras.getString("phone");
            if (!StringUtil.empty(phoneNum)) {
                etPhoneLoginCode.setText(phoneNum);
            }
        }
        // The captcha and its listener must exist before any click starts UserLoginTask, which
        // calls straight into mCaptcha.
        mCaptcha = getCaptcha(this);
        mCaptcha.setCaListener(myCaptchaListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).
                statusBarColor(R.color.white).
                statusBarDarkFont(true).
                fitsSystemWindows(true).
                init();
    }

    /**
     * Checks locally and stops with a toast at the first failure: empty phone, non-mobile phone,
     * then empty code. If NetworkUtil reports no network, nothing further happens in this method.
     */
    private void loginByVerifyCode(String phoneNum, String verifyCode) {
        if (StringUtil.empty(phoneNum)) {
            ToastUtil.show(R.string.user_phone_invalid);
            return;
        }
        if (!StringUtil.isMobileNumber(phoneNum)) {
            ToastUtil.show(R.string.user_phone_invalid);
            return;
        }
        if (StringUtil.empty(verifyCode)) {
            ToastUtil.show(R.string.verify_code_empty);
            return;
        }
        //最终请求
        if (NetworkUtil.isNetAvailable(LoginVerifyCodeActivity.this)) {
            // The progress dialog stays up until getLoginDataSuccess or getLoginDataFail dismisses
            // it.
            DialogMaker.showProgressDialog(mContext, "", true);
            Map<String, Object> map = new HashMap<>();
            //请求data
            map.put("userName", phoneNum);
            // The typed code goes into both the password and captcha entries, with isCaptcha "1"
            // and loginType "mob", through loadLoginPswRetrofitRxjava.
            map.put("password", verifyCode);
            map.put("version", com.example.dooban.util.AppUtil.getVersionName(this));
            map.put("subVersion", com.example.dooban.util.AppUtil.getVersionName(this));
            map.put("loginType", "mob");
            map.put("mobType", "Android");
            map.put("deviceno", com.example.dooban.util.AppUtil.getDeviceId(this));
            map.put("cid", "");
            map.put("isAutoLogin", false);
            map.put("isCaptcha", "1");
            map.put("captcha", verifyCode);
            map.put("rememberMe", true);
            mvpPresenter.loadLoginPswRetrofitRxjava(map);
        }
    }

    @Override
    public void getLoginDataSuccess(BaseResponse<BaseUserBean> loginData) {
        getLogger().error("getLoginDataSuccess msg: " + loginData.getMessage());
        DialogMaker.dismissProgressDialog();
        if ("ACK".equals(loginData.getCode())) {
            BaseUserBean baseUserBean = loginData.getData();
            QiYuServiceUtils.setUserInfo(baseUserBean.getUserId(), baseUserBean.getMyName(),
                    baseUserBean.getUserName(), "https://www.app-server.example/apis/web/common/image?fileName=" + baseUserBean.getHeadPhoto());
            PreferenceUtils.setPrefObject(this, Constant.USER_INFO, baseUserBean);
            PreferenceUtils.setPrefString(mContext, Constant.USER_ID, baseUserBean.getUserId());
            PreferenceUtils.setPrefString(mContext, Constant.USER_PHONE, baseUserBean.getUserName());
            // The phone to encrypt is read again from the input field, not from phoneNum or the
            // response, and the result is saved under USER_PSW.
            String phoneNum = etPhoneLoginCode.getText().toString().trim();
            //登录成功后，将用户id作为key对手机号加密
            String secretPhone = SecretUtil.encrypt(baseUserBean.getUserId(), phoneNum);
            PreferenceUtils.setPrefString(mContext, Constant.USER_PSW, secretPhone);
            Bundle bundle = new Bundle();
            bundle.putString("switch_direction_type", SwitchDirectionEnum.MAIN.getCode());
            // Carries the MAIN direction code in the bundle and clears the stack down to
            // MainActivity.
            AppManager.getAppManager().toActivityClearTop(mContext, com.example.dooban.activity.MainActivity.class, bundle);
        }
        ToastUtil.show(loginData.getMessage());
    }

    @Override
    public void getLoginDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        getLogger().error("getLoginDataFail msg: " + msg);
        ToastUtil.show(msg);
    }

    @Override
    public void getLoginOutSuccess(BaseResponse loginOutData) {

    }

    @Override
    public void getLoginOutFail(String msg) {

    }

    @Override
    public void getRegisterDataSuccess(BaseResponse<String> registerData) {

    }

    @Override
    public void getRegisterDataFail(String msg) {

    }

    @Override
    public void getPswDataSuccess(BaseResponse pswData) {

    }

    @Override
    public void getPswDataFail(String msg) {

    }

    @Override
    public void getVerifyCodeDataSuccess(BaseResponse verifyCodeData) {
        DialogMaker.dismissProgressDialog();
        getLogger().error("getVerifyCodeDataSuccess msg: " + verifyCodeData.getMessage());
        // The countdown starts only on "ACK"; otherwise just the message is shown and the button
        // keeps the state the captcha callbacks left.
        if ("ACK".equals(verifyCodeData.getCode())) {
            //开始倒计时
            mHandler.sendEmptyMessage(60);
        }
        ToastUtil.show(verifyCodeData.getMessage());
    }

    @Override
    public void getVerifyCodeDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
        getLogger().error("getVerifyCodeDataFail msg: " + msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.tv_common_left, R.id.tv_common_right, R.id.btn_get_login_code, R.id.btn_login_code, R.id.btn_to_login_psw})
    public void onClick(View v) {
        AppManager appManager = AppManager.getAppManager();
        switch (v.getId()) {
            case R.id.tv_common_left:
                appManager.toActivityClearTop(mContext, com.example.dooban.activity.MainActivity.class, null);
                break;
            case R.id.tv_common_right:
                appManager.toActivityForResult(this, RegisterActivity.class, REGISTER_REQUEST, null);
                break;
            case R.id.btn_get_login_code:
                if (NetworkUtil.isNetAvailable(mContext)) {
                    // Captured here because getCaptchaCodeRequest and getVerifyCodeRequest read
                    // this field later, not the text box.
                    phoneNum = etPhoneLoginCode.getText().toString().trim();
                    if (StringUtil.empty(phoneNum)) {
                        ToastUtil.show(R.string.user_phone_invalid);
                        return;
                    }
                    if (!StringUtil.isMobileNumber(phoneNum)) {
                        ToastUtil.show(R.string.user_phone_invalid);
                        return;
                    }
                    // Disabled before the check starts so repeated taps cannot launch a second
                    // UserLoginTask; onReady or a failed parameter check enables it again.
                    btnGetLoginCode.setEnabled(false);
                    DialogMaker.showProgressDialog(mContext, "获取验证中...", true);
                    mLoginTask = new UserLoginTask();
                    mLoginTask.execute();
                }
                break;
            case R.id.btn_login_code:
                loginByVerifyCode(etPhoneLoginCode.getText().toString().trim(), etLoginVerifyCode.getText().toString().trim());
                break;
            case R.id.btn_to_login_psw:
                // The typed phone, even when empty, is handed to LoginActivity as the "phone"
                // extra.
                String phone = etPhoneLoginCode.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                appManager.toActivity(this, LoginActivity.class, bundle, true);
                break;
        }
    }

    /**
     * Reads phoneNum and the three geetest_ fields; GtAppValidateTask stores those three just
     * before it calls this, and until then they are null.
     */
    public void getVerifyCodeRequest() {
        Map<String, Object> map = new HashMap<>();
        //请求data
        map.put("mobNumber", phoneNum);
        map.put("geetestChallenge", geetest_challenge);
        map.put("geetestValidate", geetest_validate);
        map.put("geetestSeccode", geetest_seccode);
        mvpPresenter.loadGetVerifyCodeRetrofitRxjava(map);
    }

    /**
     * Sends the captcha token with phoneNum; type is turned into a string, and the caller in
     * onValidate passes 5.
     */
    public void getCaptchaCodeRequest(String validate, int type) {
        Map<String, Object> map = new HashMap<>();
        //请求data
        map.put("phoneNumber", phoneNum);
        map.put("validate", validate);
        map.put("type", String.valueOf(type));
        //最终请求
        mvpPresenter.loadGetCaptchaCodeRetrofitRxjava(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLogger().error("onActivityResult");
        getLogger().error("resultCode: " + resultCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == REGISTER_REQUEST) {
                Bundle extras = data.getExtras();
                String userName = extras.getString("key_user_name");
                etPhoneLoginCode.setText(userName);
                String psw = extras.getString("key_password");
                etLoginVerifyCode.setText(psw);
                loginByVerifyCode(userName, psw);
            } else if (requestCode == FIND_PASSWORD_REQUEST) {
                Bundle extras = data.getExtras();
                String userName = extras.getString("key_user_name");
                etPhoneLoginCode.setText(userName);
                String psw = extras.getString("key_password");
                etLoginVerifyCode.setText(psw);
                loginByVerifyCode(userName, psw);
            }
        }
    }

    @Override
    public void onBackPressed() {
        //直接跳转主页
        AppManager.getAppManager().toActivityClearTop(mContext, com.example.dooban.activity.MainActivity.class, null, true);
    }

    @Override
    protected void onDestroy() {
        // Removing pending countdown messages stops later ticks from touching views after
        // destruction; any captcha check still in flight is cancelled too.
        super.onDestroy();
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

    /**
     * Runs mCaptcha.checkParams off the main thread. On true it opens the captcha and arms a
     * timeout; on false it shows a configuration error, dismisses the dialog and enables the
     * get-code button.
     */
    public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

        UserLoginTask() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            getLogger().error("doInBackground: 验证DeviceId、CaptchaId、Listener值");
            return mCaptcha.checkParams();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            getLogger().error("UserLoginTask success: " + success);
            if (success) {
                // isLoading stays true until onReady or onValidate clears it; if it is still true
                // and the dialog showing once getTimeout() milliseconds pass, the wait is reported
                // as a network timeout.
                isLoading = true;
                mCaptcha.Validate();
                //设置网络接口访问超时处理
                new Handler().postDelayed(new Runnable() {
                    @Override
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
                btnGetLoginCode.setEnabled(true);
            }
        }

        @Override
        protected void onCancelled() {
            getLogger().error("UserLoginTask  onCancelled");
            mLoginTask = null;
        }
    }

    /**
     * 服务器二次验证逻辑
     */
    class GtAppValidateTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                //根据极验二次验证参数(表单提交),进行二次验证,返回封装后的参数(且所有参数均为String类型)
                JSONObject jsonObject = new JSONObject(params[0]);
                Map<String, String> validateParams = new HashMap<>();
                validateParams.put("geetest_challenge", jsonObject.getString("geetest_challenge"));
                validateParams.put("geetest_validate", jsonObject.getString("geetest_validate"));
                validateParams.put("geetest_seccode", jsonObject.getString("geetest_seccode"));
                geetest_seccode = jsonObject.getString("geetest_seccode");
                geetest_validate = jsonObject.getString("geetest_validate");
                geetest_challenge = jsonObject.getString("geetest_challenge");
                // 提交二次验证，获取服务器返回内容
                String result = captcha.submitPostData(validateParams, "utf-8");
                getVerifyCodeRequest();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "invalid result";
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    private UserLoginTask mLoginTask = null;
    /**
     * Built from Constant.USER_INFO and a fixed send endpoint; GtAppValidateTask is what submits
     * through it.
     */
    private Geetest captcha = new Geetest(Constant.USER_INFO, "https://www.app-server.example/apis/web/mobuser/reg/mobSend2");
    private String geetest_challenge, geetest_validate, geetest_seccode;
    private Captcha mCaptcha;
    private GtAppValidateTask mGtAppValidateTask;
    /**
     * True from opening the captcha until onReady or onValidate; read by the timeout runnable in
     * UserLoginTask.
     */
    private boolean isLoading;

    /**
     * Callbacks from mCaptcha, attached in init; they run after UserLoginTask has called Validate.
     */
    CaptchaListener myCaptchaListener = new CaptchaListener() {
        // Step 2: 处理验证结果
        @Override
        public void onValidate(String result, String validate, String message) {
            isLoading = false;
            // A non-empty validate token means the check passed, so it is sent on with type 5 to
            // ask for the SMS code; an empty one only logs and toasts.
            if (validate.length() > 0) {
                getLogger().e("验证成功，validate = " + validate);
                getCaptchaCodeRequest(validate, 5);
            } else {
                getLogger().e("验证失败：result = " + result + ", validate = " + validate + ", message = " + message);
                ToastUtil.show("验证失败，请稍后再试！");
            }
        }

        // Step 3: 处理关闭验证事件
        @Override
        public void closeWindow() {
            getLogger().e("关闭页面");
        }

        // Step 4: 处理错误
        @Override
        public void onError(String error) {
            getLogger().error("myCaptchaListener onError: " + error);
            ToastUtil.show("错误信息：" + error);
        }

        // Step 5: 处理取消验证事件
        @Override
        public void onCancel() {
            getLogger().e("取消线程");
            // Cancelling only stops the task while checkParams is still running; after
            // onPostExecute has run, cancel has no effect on the open captcha.
            if (mLoginTask != null) {
                getLogger().e("mLoginTask.getStatus(): " + mLoginTask.getStatus());
                getLogger().e("stop mLoginTask");
                mLoginTask.cancel(true);
            }
        }

        // Step 1: SDK初始化完成回调
        @Override
        public void onReady(boolean success) {
            // Ready or not, the wait ends here: the dialog is dismissed, isLoading false keeps the
            // timeout runnable silent, and the button is enabled again.
            DialogMaker.dismissProgressDialog();
            isLoading = false;
            if (success) {
                getLogger().e("验证码sdk加载成功");
            }
            btnGetLoginCode.setEnabled(true);
        }
    };
}
