/*
 * Drives a password reset screen for the stored user. It shows the saved mobile number, enables
 * the save button only while three inputs are filled, and runs a two-step flow through
 * LoginPresenter. Requesting a code first checks the captcha SDK parameters on a background task
 * and then opens the captcha. A passed captcha sends an SMS code request, and an ACK reply starts
 * a 60-second countdown on the request button through mHandler. Saving validates the inputs and
 * submits the reset; an ACK reply clears the stored user and cookie and logs out, and both logout
 * outcomes go to LoginActivity.
 */
package com.example.dooban.fragment.user_info_update;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.dooban.R;
import com.example.dooban.activity.user.LoginActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.fragment.MvpFragment;
import com.example.dooban.geetest.Geetest;
import com.example.dooban.interface_view.LoginView;
import com.example.dooban.net.APIHeader;
import com.example.dooban.persenter.LoginPresenter;
import com.example.dooban.response.BaseResponse;
import com.example.dooban.util.AppManager;
import com.example.dooban.util.Constant;
import com.example.dooban.util.NetworkUtil;
import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.QiYuServiceUtils;
import com.example.dooban.util.StringUtil;
import com.example.dooban.view.ToastUtil;
import com.example.dooban.view.dialog.DialogMaker;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */

public class PswUpdateFragment extends MvpFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.tv_phone_forget)
    TextView tvPhoneForget;//手机号码

    @BindView(R.id.et_forget_verify_code)
    EditText etForgetVerifyCode;//验证码

    @BindView(R.id.btn_get_forget_code)
    TextView btnGetForgetCode;//获取验证码

    @BindView(R.id.et_forget_psw)
    EditText etForgetPsw;//输入密码

    @BindView(R.id.et_forget_psw_again)
    EditText etForgetPswAgain;//重复输入密码

    @BindView(R.id.btn_forget_save)
    TextView btnForgetSave;//确定

    @BindView(R.id.btn_forget_cancel)
    TextView btnForgetCancel;//取消

    /**
     * Loaded from preferences in init; when no user is stored it stays null, the phone view keeps
     * its layout text and userId stays null.
     */
    private BaseUserBean baseUserBean;
    /**
     * Refreshed from the phone view on each click and read later by getCaptchaCodeRequest, so the
     * code request uses the number captured by the most recent click.
     */
    private String phoneNum;
    /**
     * psw, psw2 and code mirror the three inputs, untrimmed, and are set by the text watchers on
     * every edit; psw is overwritten with the trimmed value when saving.
     */
    private String psw;
    private String psw2;
    private String code;
    private String userId;

    /**验证码相关参数*/
    private Geetest captcha = new Geetest(Constant.USER_INFO, "https://www.app.example/apis/web/mobuser/reg/mobSend2");
    private String geetest_challenge;
    private String geetest_seccode;
    private String geetest_validate;
    /**
     * True from when the captcha is opened until onReady or onValidate fires; the timeout runnable
     * in UserLoginTask uses it to tell whether the captcha is still pending.
     */
    private boolean isLoading;
    private	Captcha mCaptcha;//验证码sdk对象
    /**
     * Current parameter-check task; cleared in onCancelled and cancelled from onDestroy, the
     * countdown reset and the captcha cancel callback.
     */
    private UserLoginTask mLoginTask = null;
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void init(View view) {
        // Reads the user stored under Constant.USER_INFO, the same key that is cleared after a
        // successful reset.
        baseUserBean = PreferenceUtils.getPrefObject(mContext, Constant.USER_INFO, BaseUserBean.class);
        if(baseUserBean != null){
            userId = baseUserBean.getUserId();
            tvPhoneForget.setText(baseUserBean.getMobileNo());
        }
        // The captcha object comes from the host activity; its listener is attached here, before
        // UserLoginTask can call Validate.
        mCaptcha = getmBaseActivity().getCaptcha(mContext);
        mCaptcha.setCaListener(myCaptchaListener);
        // Each watcher copies its field's text into the matching String and re-evaluates the save
        // button, so the button state tracks every edit.
        etForgetVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
                setBtnSureStatus();
            }
        });
        etForgetPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                 psw = s.toString();
                setBtnSureStatus();
            }
        });
        etForgetPswAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                 psw2 = s.toString();
                setBtnSureStatus();
            }
        });
    }
    /**
     * Enables save only when code, psw and psw2 are all non-empty. For example, with a code and a
     * password typed but the repeat field blank, the button stays disabled with the faded
     * background. Emptiness is checked on raw text, so a space-only entry enables the button and
     * is then rejected in onClick after trimming.
     */
    public void setBtnSureStatus(){
        //密码,密码确定,验证码,输入都不能为空时，按钮才可点击
        int left = btnForgetSave.getPaddingLeft();
        int top = btnForgetSave.getPaddingTop();
        int right = btnForgetSave.getPaddingRight();
        int bottom = btnForgetSave.getPaddingBottom();
        if(StringUtil.empty(code) || StringUtil.empty(psw) || StringUtil.empty(psw2)){
            btnForgetSave.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_66e62b1f));
            btnForgetSave.setEnabled(false);
        }else{
            btnForgetSave.setBackground(mContext.getDrawable(R.drawable.shape_corner_5_bg_ee1a26));
            btnForgetSave.setEnabled(true);
        }
        btnForgetSave.setPadding(left,top,right,bottom);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        getLogger().error(" initData");
    }

    @Override
    public void onResume() {
        super.onResume();
        getLogger().error("  可视化 onResume 赖加载");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_psw_update;
    }

    @OnClick({R.id.btn_forget_save, R.id.btn_forget_cancel, R.id.btn_get_forget_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_forget_code:
                // With no network the click does nothing and shows no message.
                if (NetworkUtil.isNetAvailable(mContext)) {
                    phoneNum = tvPhoneForget.getText().toString().trim();
                    if (StringUtil.empty(phoneNum)) {
                        ToastUtil.show(R.string.user_phone_invalid);
                        return;
                    }
                    if (!StringUtil.isMobileNumber(phoneNum)) {
                        ToastUtil.show(R.string.user_phone_invalid);
                        return;
                    }
                    //展示验证码
                    btnGetForgetCode.setEnabled(false);
                    DialogMaker.showProgressDialog(mContext, "获取验证中...", true);
                    // The SDK parameters are checked off the main thread; onPostExecute then
                    // either opens the captcha or restores the button.
                    mLoginTask = new UserLoginTask();
                    mLoginTask.execute();
                }
                break;
            case R.id.btn_forget_save://忘记密码操作：loadGetPswRetrofitRxjava(phone,validCode,password)
                phoneNum = tvPhoneForget.getText().toString().trim();
                if (StringUtil.empty(phoneNum)) {
                    ToastUtil.show(R.string.user_phone_invalid);
                    return;
                }
                if (!StringUtil.isMobileNumber(phoneNum)) {
                    ToastUtil.show(R.string.user_phone_invalid);
                    return;
                }
                String validCode = etForgetVerifyCode.getText().toString().trim();
                if (StringUtil.empty(validCode)) {
                    ToastUtil.show(R.string.verify_code_empty);
                    return;
                }
                // Checks run in the order phone, code, password, repeat; the first failure shows
                // its message and stops. The repeat must exactly equal the trimmed password.
                psw = etForgetPsw.getText().toString().trim();
                if (StringUtil.empty(psw)) {
                    ToastUtil.show(R.string.pwd_empty);
                    return;
                }
                String pswAgain = etForgetPswAgain.getText().toString().trim();
                if (!psw.equals(pswAgain)) {
                    ToastUtil.show(R.string.pwd_not_equals);
                    return;
                }
                // Dismissed by getPswDataFail, by a non-ACK reply, or by either logout callback
                // after an ACK.
                DialogMaker.showProgressDialog(mContext, "", false);
                mvpPresenter.loadGetPswRetrofitRxjava(phoneNum, validCode, psw);

                break;
            case R.id.btn_forget_cancel://取消
                getmBaseActivity().finish();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    /**
     * 获取验证码-v2
     */
    public void getCaptchaCodeRequest(String validate, int type) {
        // Sends the captcha's validate token, the number from the last click and type 3 to the
        // presenter; the result arrives in getVerifyCodeDataSuccess or getVerifyCodeDataFail.
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNum);
        map.put("validate", validate);
        map.put("type", String.valueOf(type));
        mvpPresenter.loadGetCaptchaCode2RetrofitRxjava(map);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 移除全部
        if(mHandler != null){
            // Removing all pending messages stops the countdown, which otherwise reschedules
            // itself every second.
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mLoginTask != null){
            // If the task has not finished, its onCancelled runs instead of onPostExecute.
            mLoginTask.cancel(true);
            mLoginTask = null;
        }
        if(mCaptcha != null){
            mCaptcha = null;
        }
    }
    @Override
    public void getRegisterDataSuccess(BaseResponse<String> bean) {

    }

    @Override
    public void getRegisterDataFail(String msg) {

    }

    @Override
    public void getLoginDataSuccess(BaseResponse<BaseUserBean> bean) {
    }

    @Override
    public void getLoginDataFail(String msg) {

    }

    @Override
    public void getVerifyCodeDataSuccess(BaseResponse bean) {
        DialogMaker.dismissProgressDialog();
        getLogger().error("getVerifyCodeDataSuccess msg: "+bean.getMessage());
        // Only an ACK code starts the countdown; the server message is shown either way.
        if("ACK".equals(bean.getCode())){
            // 60 is the first value mHandler handles, so the button shows 60 down to 1 before it
            // resets.
            mHandler.sendEmptyMessage(60);//验证码相关按钮mHandler
        }
        ToastUtil.show(bean.getMessage());
    }


    @Override
    public void getVerifyCodeDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
        getLogger().error("getVerifyCodeDataFail msg: "+msg);
    }

    @Override
    public void getPswDataSuccess(BaseResponse bean) {
        // On ACK the stored user, the saved cookie and the shared header cookie are cleared before
        // logging out, and the progress dialog stays up until a logout callback closes it.
        if ("ACK".equals(bean.getCode())) {
            PreferenceUtils.setPrefObject(mContext, Constant.USER_INFO, null);
            PreferenceUtils.setPrefString(mContext, "Cookie", "");
            APIHeader.header_normal.put("Cookie", "");
            mvpPresenter.loadLoginOutRetrofitRxjava();
        }else{
            DialogMaker.dismissProgressDialog();
        }
        ToastUtil.show(bean.getMessage());
    }

    @Override
    public void getPswDataFail(String msg) {
        DialogMaker.dismissProgressDialog();
        ToastUtil.show(msg);
    }



    @Override
    public void getLoginOutSuccess(BaseResponse bean) {
        QiYuServiceUtils.userLogout();
        //返回登录页
        DialogMaker.dismissProgressDialog();
        AppManager.getAppManager().toActivity(mContext, LoginActivity.class, null);

    }

    /**
     * Failure is handled like success: the local session is already cleared, so the user still
     * goes to the login screen.
     */
    @Override
    public void getLoginOutFail(String msg) {
        QiYuServiceUtils.userLogout();
        DialogMaker.dismissProgressDialog();
        AppManager.getAppManager().toActivity(mContext, LoginActivity.class, null);
    }

    /**
     * msg.what holds the seconds left. Each nonzero message shows that value and schedules what-1
     * one second later, so a 60 yields 60, 59, ... 1 and then a 0 about 60 seconds after the
     * first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // At 0 the button is restored only if still disabled, and a still-running parameter
            // check is cancelled.
            if (msg.what == 0) {//等于0时重置验证码sendBtn按钮状态
                if (!btnGetForgetCode.isEnabled()) {
                    btnGetForgetCode.setEnabled(true);
                    btnGetForgetCode.setTextColor(getResources().getColor(R.color.color_E62B1F));
                    btnGetForgetCode.setText("获取验证码");
                    if (mLoginTask != null && mLoginTask.getStatus() == AsyncTask.Status.RUNNING) {
                        getLogger().e("stop mLoginTask");
                        mLoginTask.cancel(true);
                    }
                }
            } else {
                btnGetForgetCode.setText(msg.what + "秒后重试");
                sendEmptyMessageDelayed(msg.what - 1, 1000);
                // Only the first tick changes enablement and colour; later ticks only update the
                // text.
                if (btnGetForgetCode.isEnabled()) {
                    btnGetForgetCode.setEnabled(false);
                    btnGetForgetCode.setTextColor(getResources().getColor(R.color.color_616161));
                }
            }
        }
    };
    //验证码处理
    CaptchaListener myCaptchaListener = new CaptchaListener() {
        @Override
        public void closeWindow() {
            getLogger().e("关闭页面");
        }

        @Override
        public void onReady(boolean ret) {
            // Clears the loading flag and re-enables the code button whether or not the SDK loaded
            // successfully.
            DialogMaker.dismissProgressDialog();
            isLoading = false;
            if (ret) {
                getLogger().e("验证码sdk加载成功");
            }
            btnGetForgetCode.setEnabled(true);
        }

        @Override
        public void onValidate(String result, String validate, String message) {
            isLoading = false;
            // An empty validate token counts as a failure; a non-empty one triggers the SMS code
            // request.
            if (validate.length() > 0) {
                getLogger().e("验证成功，validate = " + validate);
                getCaptchaCodeRequest(validate, 3);
            } else {
                getLogger().e("验证失败：result = " + result + ", validate = " + validate + ", message = " + message);
                ToastUtil.show("验证失败，请稍后再试！");
            }
        }

        @Override
        public void onError(String error) {
            getLogger().error("myCaptchaListener onError: " + error);
            ToastUtil.show("错误信息：" + error);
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
    /**
     * Checks the captcha parameters in the background and, on success, opens the captcha with a
     * watchdog timed by the captcha's own timeout.
     */
    public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

        UserLoginTask() {

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            getLogger().error("doInBackground: 验证DeviceId、CaptchaId、Listener值");
            // Read once into a local so the null check and checkParams use the same reference;
            // once onDestroy has nulled mCaptcha, the check returns false.
            Captcha captcha = mCaptcha;
            boolean success = captcha != null && captcha.checkParams();
            return success;
        }
        @Override
        protected void onPostExecute(final Boolean success) {
            getLogger().error("UserLoginTask success: " + success);
            if (success) {
                // Set before Validate so the watchdog sees the captcha as pending until a listener
                // callback clears the flag.
                isLoading = true;
                mCaptcha.Validate();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the timeout message only if no ready or validate callback has
                        // cleared isLoading and the dialog is still up; otherwise the runnable
                        // does nothing.
                        if (isLoading && DialogMaker.isShowing()) {
                            ToastUtil.show("网络超时，请稍后再试!");
                            DialogMaker.dismissProgressDialog();
                        }
                    }
                }, mCaptcha.getTimeout());
            } else {
                // A failed check undoes the click's progress dialog and disabled button.
                DialogMaker.dismissProgressDialog();
                btnGetForgetCode.setEnabled(true);
                ToastUtil.show("验证码SDK参数设置错误,请检查配置");
            }
        }

        @Override
        protected void onCancelled() {
            getLogger().error("UserLoginTask  onCancelled");
            // Cleared so later cancel paths skip this task.
            mLoginTask = null;
        }
    }
}
