/*
 * Sends the login, registration, verification-code, password-reset and logout requests for a
 * LoginView and routes each result back to it. Every load method has one shape: it calls
 * mvpView.hideLoading(), gets a request from apiStores, and hands it to addSubscription with an
 * ApiCallback. That callback's onSuccess and onFailure pass the response or error message to a
 * matching pair of view methods, and its onFinish does nothing. The view is attached in the
 * constructor, and the load methods use mvpView with no null check, so they rely on that
 * attachment having happened.
 */
package com.example.dooban.persenter;

import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.interface_view.LoginView;
import com.example.dooban.net.ApiCallback;
import com.example.dooban.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Attaches the given view right away, so the presenter can issue requests as soon as it is
     * built.
     */
    public LoginPresenter(LoginView mvpView) {
        super();
        attachView(mvpView);
    }

    /**
     * Passes the caller's map to the login endpoint as is, so the caller decides which keys are
     * sent. A successful reply carries a BaseUserBean for getLoginDataSuccess.
     */
    public void loadLoginPswRetrofitRxjava(Map map) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeLoginPsw(map),
                new ApiCallback<BaseResponse<BaseUserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseUserBean> model) {
                        mvpView.getLoginDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getLoginDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Same flow as login, but the reply payload is a String and goes to the register callbacks.
     */
    public void loadRegisterRetrofitRxjava(Map map) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeRegister(map),
                new ApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> model) {
                        mvpView.getRegisterDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getRegisterDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * This method, loadGetCaptchaCode2RetrofitRxjava and loadGetVerifyCodeRetrofitRxjava all
     * report to getVerifyCodeDataSuccess and getVerifyCodeDataFail. If more than one of them is in
     * flight, the view cannot tell from the callback which request answered.
     */
    public void loadGetCaptchaCodeRetrofitRxjava(Map map) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeGetCaptchaCode(map),
                new ApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> model) {
                        mvpView.getVerifyCodeDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getVerifyCodeDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Differs from loadGetCaptchaCodeRetrofitRxjava only in the apiStores call it makes.
     */
    public void loadGetCaptchaCode2RetrofitRxjava(Map map) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeGetCaptchaCode2(map),
                new ApiCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> model) {
                        mvpView.getVerifyCodeDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getVerifyCodeDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The callback uses the raw BaseResponse type, so the view gets no typed payload from this
     * request.
     */
    public void loadGetVerifyCodeRetrofitRxjava(Map map) {
        mvpView.hideLoading();
        addSubscription(apiStores.executeGetVerifyCode(map),
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        mvpView.getVerifyCodeDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getVerifyCodeDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Builds the request body itself, putting the three values under the keys mobNumber,
     * checkNumber and password. A null argument is stored as a null entry, since HashMap accepts
     * null values.
     */
    public void loadGetPswRetrofitRxjava(String mobNumber,String checkNumber,String password) {
        mvpView.hideLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobNumber", mobNumber);
        map.put("checkNumber", checkNumber);
        map.put("password", password);
        addSubscription(apiStores.executeGetPsw(map),
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        mvpView.getPswDataSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getPswDataFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Logout sends an empty map, so this presenter adds no fields to the request.
     */
    public void loadLoginOutRetrofitRxjava() {
        mvpView.hideLoading();
        HashMap<String, Object> map = new HashMap<>();
        addSubscription(apiStores.executeLoginOut(map),
                new ApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        mvpView.getLoginOutSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mvpView.getLoginOutFail(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
