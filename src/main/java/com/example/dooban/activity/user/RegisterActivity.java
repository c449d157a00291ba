/*
 * Runs phone-number registration: the user asks for an SMS code, which must first pass a captcha,
 * then submits phone, code and password. If registration succeeds, the screen logs in with the
 * same credentials and opens the main screen. Tapping the code button starts UserLoginTask, which
 * checks the captcha parameters off the main thread and then opens the captcha. myCaptchaListener
 * turns a successful validate token into the SMS-code request, and an ACK reply starts the
 * 60-second countdown in mHandler. The presenter reports back through the LoginView callbacks, and
 * these read the phoneNum and psw fields captured when the form was read.
 */
package com.example.dooban.activity.user;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.MvpActivity;
import com.example.dooban.activity.WebViewActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.geetest.Geetest;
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
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends MvpActivity<LoginPresenter> implements LoginView {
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
    @BindView(R.id.check_agree)
    CheckBox checkAgree;
    @BindView(R.id.btn_see_agreement)
    TextView btnSeeAgreement;
    @BindView(R.id.btn_privacy_agreement)
    TextView btnPrivacyAgreement;

    /**
     * Filled from the form by the code-button handler and by registerByVerifyCode.
     * getCaptchaCodeRequest, getRegisterDataSuccess and getLoginDataSuccess read them later, so
     * they see the values from the last read, not what the fields show now.
     */
    private String phoneNum,psw;

    private Geetest captcha = new Geetest(Constant.USER_INFO, "https://www.app.example/apis/web/mobuser/reg/mobSend2");
    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    /**
     * Holds the parameter-check task so captcha cancel, the countdown's end and onDestroy can
     * cancel it. onCancelled and onDestroy set it back to null.
     */
    private UserLoginTask mLoginTask = null;
    /**
     * Set true when captcha validation starts and cleared by onReady or onValidate. The timeout
     * runnable in UserLoginTask shows its toast only while this is still true.
     */
    private boolean isLoading;
    private Captcha mCaptcha;

    /**
     * Receives the captcha outcome. Only a non-empty validate token goes on to the SMS-code
     * request, which is sent with type 1.
     */
    CaptchaListener myCaptchaListener = new CaptchaListener() {
        @Override //验证成功，在onValidate中接收校验结果、validate和message
        public void onValidate(String s, String validate, String message) {
            isLoading = false;
            // A zero-length token counts as a failed check, and no request is sent.
            if (validate.length() > 0) {
                getLogger().e("验证成功，validate = " + validate);
                getCaptchaCodeRequest(validate, 1);
            }
            else {
                getLogger().e("验证失败：result = " + s + ", validate = " + validate + ", message = " + message);
                ToastUtil.show("验证失败，请稍后再试！");
            }
        }

        @Override //关闭验证码窗口回调
        public void closeWindow() {
            getLogger().e("关闭页面");
        }

        @Override //验证过程出错，返回错误描述
        public void onError(String s) {
            getLogger().error("myCaptchaListener onError: " + s);
            ToastUtil.show("错误信息：" + s);
        }

        @Override
        public void onCancel() {
            getLogger().e("取消线程");
            // Cancelling the captcha also cancels the check task if one was created. The field
            // itself is cleared in onCancelled.
            if (mLoginTask != null) {
                getLogger().e( "mLoginTask.getStatus(): " + mLoginTask.getStatus());
                getLogger().e("stop mLoginTask");
                mLoginTask.cancel(true);
            }
        }

        @Override
        public void onReady(boolean ret) {
            // Closes the progress dialog and clears isLoading so the timeout runnable stays
            // silent. The code button is enabled again whether or not loading succeeded.
            DialogMaker.dismissProgressDialog();
            isLoading = false;
            if (ret) {
                getLogger().e("验证码sdk加载成功");
            }
            btnGetRegisterCode.setEnabled(true);
        }
    };

    //验证码倒计时，msg.what 为剩余秒数
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            // Each message whose what is n > 0 shows n and schedules n-1 one second later, so
            // sendEmptyMessage(60) shows 60, 59, … 1 and ends at 0. The button is disabled and
            // greyed only on the first tick, because later ticks find it already disabled.
            if (what != 0) {
                String smsVerify = what + "秒后重试";
                btnGetRegisterCode.setText(smsVerify);
                // onDestroy removes this pending tick, so the countdown stops together with the
                // screen.
                sendEmptyMessageDelayed(what - 1, 1000);
                if (btnGetRegisterCode.isEnabled()) {
                    btnGetRegisterCode.setEnabled(false);
                    btnGetRegisterCode.setTextColor(getResources().getColor(R.color.color_616161));
                }
            } else {
                // The button is restored only if the countdown had disabled it; a 0 message that
                // arrives while the button is enabled changes nothing. At that point a task that
                // is still running is cancelled as well.
                if (!btnGetRegisterCode.isEnabled()) {
                    btnGetRegisterCode.setEnabled(true);
                    btnGetRegisterCode.setTextColor(getResources().getColor(R.color.color_E62B1F));
                    btnGetRegisterCode.setText("获取验证码");
                    if (mLoginTask != null && mLoginTask.getStatus() == AsyncTask.Status.RUNNING) {
                        getLogger().e( "stop mLoginTask");
                        mLoginTask.cancel(true);
                    }
                }
            }
        }
    };

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void init() {
        tvCommonLeft.setText("关闭");
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size before it is placed left of the text.
        Drawable topDrawable= getDrawable(R.mipmap.navigationbar_icon_close_red_n);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tvCommonLeft.setCompoundDrawables(topDrawable,null,null,null);
        // getCaptcha comes from the base class. The captcha and its listener are set up here,
        // before the code button can start a check that uses mCaptcha.
        mCaptcha = getCaptcha(this);
        mCaptcha.setCaListener(myCaptchaListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    //注册
    private void registerByVerifyCode() {
        // Checks in this order and stops at the first failure with a toast: phone present and
        // mobile-shaped, code present, password present, both trimmed passwords equal, agreement
        // ticked. Only then does the progress dialog open. On success it stays open through
        // registration and the follow-up login, and their callbacks close it.
        phoneNum = etPhoneRegister.getText().toString().trim();
        if (StringUtil.empty(phoneNum)) {
            ToastUtil.show(R.string.user_phone_invalid);
            return;
        }
        if (!StringUtil.isMobileNumber(phoneNum)) {
            ToastUtil.show(R.string.user_phone_invalid);
            return;
        }
        String verifyCode = etRegisterVerifyCode.getText().toString().trim();
        if (StringUtil.empty(verifyCode)) {
            ToastUtil.show(R.string.verify_code_empty);
            return;
        }
        // Trimmed, so leading and trailing spaces never become part of the password. It is kept in
        // the field for the automatic login after registration.
        psw = etRegisterPsw.getText().toString().trim();
        if (StringUtil.empty(psw)) {
            ToastUtil.show(R.string.pwd_empty);
            return;
        }
        String pswAgain = etRegisterPswAgain.getText().toString().trim();
        //两次密码不一致
        if (!psw.equals(pswAgain)) {
            ToastUtil.show(R.string.pwd_not_equals);
            return;
        }
        if (!checkAgree.isChecked()) {
            ToastUtil.show("请阅读协议，并勾选同意！");
            return;
        }

        DialogMaker.showProgressDialog(mContext,"",true);

        // The keys are the field names of the register request. mobUserType is always sent as the
        // fixed value shown.
        Map<String , Object> params = new HashMap<>();
        params.put("mobNumber", phoneNum);
        params.put("checkNumber", verifyCode);
        params.put("password", psw);
        params.put("mobUserType", "01");

        mvpPresenter.loadRegisterRetrofitRxjava(params);
    }


    /**
     * Its only caller is getRegisterDataSuccess, so the phone and password were already checked
     * once. The method checks them again before building the password-login request with version
     * and device details. The reply arrives in getLoginDataSuccess or getLoginDataFail.
     */
    private void loginByPsw(String userName,String psw) {
        if (StringUtil.empty(userName)) {
            ToastUtil.show(R.string.user_phone_invalid);
            return;
        }
        if (!StringUtil.isMobileNumber(userName)) {
            ToastUtil.show(R.string.user_phone_invalid);
            return;
        }
        if (StringUtil.empty(psw)) {
            ToastUtil.show(R.string.pwd_empty);
            return;
        }

        Map<String , Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", psw);
        params.put("version",AppUtil.getVersionName(this));
        params.put("subVersion",AppUtil.getVersionName(this));
        params.put("loginType","mob");
        params.put("mobType","Android");
        params.put("deviceno",AppUtil.getDeviceId(this));
        params.put("cid","");
        params.put("isAutoLogin",false);
        params.put("rememberMe",true);

        mvpPresenter.loadLoginPswRetrofitRxjava(params);
    }

    /**
     * Sends the phone captured when the code button was tapped, the captcha validate token and the
     * type as a string. The reply arrives in getVerifyCodeDataSuccess or getVerifyCodeDataFail.
     */
    public void getCaptchaCodeRequest(String captchaPsw, int type) {
        Map<String , Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNum);
        params.put("validate", captchaPsw);
        params.put("type", String.valueOf(type));

        mvpPresenter.loadGetCaptchaCodeRetrofitRxjava(params);
    }

    /**
     * Left empty; this screen opens and closes its own progress dialog through DialogMaker.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getLoginDataSuccess(BaseResponse<BaseUserBean> loginResponse) {
        DialogMaker.dismissProgressDialog();
        // On an ACK code, passes the user to QiYuServiceUtils, stores the profile, id and phone,
        // and stores the result of encrypting the registration password together with the user id.
        // It then opens MainActivity through toActivityClearTop. The server message is shown as a
        // toast whether or not the code was ACK.
        if ("ACK".equals(loginResponse.getCode())) {
            BaseUserBean user = loginResponse.getData();
            QiYuServiceUtils.setUserInfo(user.getUserId(),user.getMyName(),user.getUserName(),"https://www.app.example/apis/web/common/image?fileName="+user.getHeadPhoto());
            PreferenceUtils.setPrefObject(this, Constant.USER_INFO, user);
            PreferenceUtils.setPrefString(mContext, Constant.USER_ID, user.getUserId());
            PreferenceUtils.setPrefString(mContext, Constant.USER_PHONE, user.getUserName());
            String encrypt = SecretUtil.encrypt(user.getUserId(),psw);
            PreferenceUtils.setPrefString(mContext, Constant.USER_PSW, encrypt);
            Bundle bundle = new Bundle();
            bundle.putString("switch_direction_type", SwitchDirectionEnum.MAIN.getCode());
            AppManager.getAppManager().toActivityClearTop(mContext, MainActivity.class,bundle);
        }
        getLogger().error("msg: " + loginResponse.getMessage());
        ToastUtil.show(loginResponse.getMessage());
    }

    @Override
    public void getLoginDataFail(String message) {
        DialogMaker.dismissProgressDialog();
        getLogger().error("msg: " + message);
        ToastUtil.show(message);
    }

    /**
     * The password-change and logout callbacks of LoginView are not used on this screen.
     */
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

    @Override
    public void getRegisterDataSuccess(BaseResponse<String> response) {
        // The message is shown either way. On ACK the dialog stays open and loginByPsw logs in
        // with the phone and password just registered; otherwise the dialog is closed here.
        getLogger().error("getRegisterDataSuccess msg: " + response.getMessage());
        ToastUtil.show(response.getMessage());
        if ("ACK".equals(response.getCode())) {
            loginByPsw(phoneNum,psw);
        }else {
            DialogMaker.dismissProgressDialog();
        }
    }

    @Override
    public void getRegisterDataFail(String message) {
        DialogMaker.dismissProgressDialog();
        getLogger().error("getRegisterDataFail msg: " + message);
        ToastUtil.show(message);
    }

    @Override
    public void getVerifyCodeDataSuccess(BaseResponse response) {
        DialogMaker.dismissProgressDialog();
        getLogger().error("getVerifyCodeDataSuccess msg: " + response.getMessage());
        if ("ACK".equals(response.getCode())) {
            // Only an ACK reply starts the 60-second countdown, which keeps the button disabled
            // until it reaches 0.
            mHandler.sendEmptyMessage(60);
        }
        ToastUtil.show(response.getMessage());
    }

    @Override
    public void getVerifyCodeDataFail(String message) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(message);
        getLogger().error("getVerifyCodeDataFail msg: " + message);
    }

    @OnClick({R.id.btn_privacy_agreement,R.id.btn_get_register_code, R.id.btn_register, R.id.btn_to_login,R.id.tv_common_left,R.id.btn_see_agreement})
    public void onClick(View view) {
        // Close and back both go to MainActivity through toActivityClearTop. The two agreement
        // buttons open WebViewActivity with a type string that names the agreement.
        switch (view.getId()) {
            case R.id.tv_common_left:
                AppManager.getAppManager().toActivityClearTop(mContext,MainActivity.class,null);
                break;
            case R.id.btn_see_agreement:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type","user_agreement");
                AppManager.getAppManager().toActivity(mContext,WebViewActivity.class,bundle1);
                break;
            case R.id.btn_get_register_code:
                // With no network the tap is ignored and no message is shown.
                if (NetworkUtil.isNetAvailable(mContext)) {
                    phoneNum = etPhoneRegister.getText().toString().trim();
                    if (StringUtil.empty(phoneNum)) {
                        ToastUtil.show(R.string.user_phone_invalid);
                        return;
                    }
                    if (!StringUtil.isMobileNumber(phoneNum)) {
                        ToastUtil.show(R.string.user_phone_invalid);
                        return;
                    }
                    // Disabled before the task starts, so a second tap cannot start a second
                    // check. onReady, or a failed parameter check, enables the button again.
                    btnGetRegisterCode.setEnabled(false);
                    DialogMaker.showProgressDialog(mContext,"获取验证中...",true);
                    mLoginTask = new UserLoginTask();
                    mLoginTask.execute();
                }
                break;
            case R.id.btn_register:
                registerByVerifyCode();
                break;
            case R.id.btn_to_login:
                AppManager.getAppManager().toActivity(mContext,LoginActivity.class,null,true);
                break;
            case R.id.btn_privacy_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("type","privacy_agreement");
                AppManager.getAppManager().toActivity(mContext,WebViewActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the same clear-top navigation to MainActivity
        // as the close button.
        AppManager.getAppManager().toActivityClearTop(mContext,MainActivity.class,null);
    }

    /**
     * Runs checkParams off the main thread, then on the main thread either starts captcha
     * validation or reports the failed check.
     */
    public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {
        UserLoginTask() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            getLogger().error("doInBackground: 验证DeviceId、CaptchaId、Listener值");
            //判断前置参数是否有效
            return mCaptcha.checkParams();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            getLogger().error("UserLoginTask success: " + success);
            if (success) {
                //开始验证
                isLoading = true;
                mCaptcha.Validate();

                // A one-shot timer set to the captcha's own timeout. If neither onReady nor
                // onValidate has cleared isLoading and the dialog is still showing, the dialog is
                // closed with a timeout toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //超时后仍在加载，关闭进度框并提示
                        if (isLoading) {
                            if (DialogMaker.isShowing()) {
                                ToastUtil.show("网络超时，请稍后再试!");
                                DialogMaker.dismissProgressDialog();
                            }
                        }
                    }
                }, mCaptcha.getTimeout());
            }
            else {
                // A failed check closes the dialog and enables the button again so the user can
                // retry.
                ToastUtil.show("验证码SDK参数设置错误,请检查配置");
                DialogMaker.dismissProgressDialog();
                btnGetRegisterCode.setEnabled(true);
            }
        }

        @Override
        protected void onCancelled() {
            getLogger().error("UserLoginTask  onCancelled");
            // Clearing the field stops later cancel paths from acting on a task that has ended.
            mLoginTask = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks and cancels the check task, so neither touches the views
        // after the screen is gone.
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
}
