/*
 * Calls the login and user presenters directly, with a Recorder as their view. Each request
 * therefore runs through the app's network stack to BackendServer and ends in a callback whose
 * result the test can read. The callbacks arrive asynchronously, so every test polls its Recorder
 * with waitUntil after a fresh backend is set up. The cases are password login with a wrong and
 * then a right password, login with an SMS code read back from the backend's store, and a user
 * request made after the backend has expired every session.
 */
package com.example.dooban.net;

import static com.example.dooban.TestSupport.DEMO_PASSWORD;
import static com.example.dooban.TestSupport.DEMO_PHONE;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.dooban.AppTest;
import com.example.dooban.TestSupport;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.interface_view.LoginView;
import com.example.dooban.interface_view.MyView;
import com.example.dooban.persenter.LoginPresenter;
import com.example.dooban.persenter.MyPresenter;
import com.example.dooban.response.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * presenter → ApiStores → RetrofitClient (cookies, TokenInterceptor, pinned certificate) → the
 * backend stand-in → ApiCallback → the view.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiPathTest extends AppTest {

    /** Keeps what the login callbacks receive. */
    static class Recorder implements LoginView, MyView {
        /**
         * Stays null until a login or user success callback delivers data; most of the waits poll
         * this field.
         */
        BaseUserBean user;
        /**
         * Holds the last error message, from any fail callback or from a login reply whose code is
         * not "ACK".
         */
        String failure;
        boolean codeSent;

        @Override public void getLoginDataSuccess(BaseResponse<BaseUserBean> bean) {
            // A login reply can arrive through the success callback and still be a refusal. Only
            // code "ACK" counts as logged in, and any other code puts the reply's message in
            // failure, which is how the wrong-password case is seen.
            if ("ACK".equals(bean.getCode())) { user = bean.getData(); } else { failure = bean.getMessage(); }
        }
        @Override public void getLoginDataFail(String error) { failure = error; }
        @Override public void getVerifyCodeDataSuccess(BaseResponse<String> bean) { codeSent = true; }
        @Override public void getVerifyCodeDataFail(String error) { failure = error; }
        @Override public void getUserDataSuccess(BaseResponse<BaseUserBean> bean) { user = bean.getData(); }
        @Override public void getUserDataFail(String error) { failure = error; }
        /**
         * The remaining callbacks are not exercised by these tests and do nothing.
         */
        @Override public void getRegisterDataSuccess(BaseResponse<String> bean) { }
        @Override public void getRegisterDataFail(String error) { }
        @Override public void getPswDataSuccess(BaseResponse bean) { }
        @Override public void getPswDataFail(String error) { }
        @Override public void getLoginOutSuccess(BaseResponse bean) { }
        @Override public void getLoginOutFail(String error) { }
        @Override public void getUploadImgDataSuccess(BaseResponse<List<String>> bean) { }
        @Override public void getUploadImgDataFail(String error) { }
        @Override public void getUpdateUserInfoDataSuccess(BaseResponse bean) { }
        @Override public void getUpdateUserInfoDataFail(String error) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }

    /**
     * Builds the password-login form for the demo phone. The SMS test reuses it, passing the code
     * as the password and adding the captcha fields.
     */
    private static Map<String, Object> login(String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", DEMO_PHONE);
        map.put("password", password);
        map.put("loginType", "mob");
        map.put("mobType", "Android");
        return map;
    }

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    @Test
    public void passwordLoginAndWrongPassword() {
        Recorder view = new Recorder();
        LoginPresenter presenter = new LoginPresenter(view);

        presenter.loadLoginPswRetrofitRxjava(login("wrong-password"));
        // The refusal may come through either callback, so the test waits on failure rather than
        // on a particular callback.
        waitUntil("the refusal", () -> view.failure != null);
        assertEquals("用户名或密码错误", view.failure);
        assertNull(view.user);

        // The same presenter and Recorder are reused, so failure stays set from the first attempt
        // and the wait is on user instead.
        presenter.loadLoginPswRetrofitRxjava(login(DEMO_PASSWORD));
        waitUntil("the success callback", () -> view.user != null);
        assertEquals("演示用户", view.user.getMyName());
        assertEquals(DEMO_PHONE, view.user.getUserName());
    }

    @Test
    public void smsCodeLogin() {
        BackendServer backend = TestSupport.backend();
        Recorder view = new Recorder();
        LoginPresenter presenter = new LoginPresenter(view);
        Map<String, Object> send = new HashMap<>();
        send.put("phoneNumber", DEMO_PHONE);
        send.put("validate", "captcha-token");
        send.put("type", "5");
        presenter.loadGetCaptchaCodeRetrofitRxjava(send);
        waitUntil("the code to be sent", () -> view.codeSent);

        // The code is read from the backend's store, the only place the sent SMS can be seen.
        String code = backend.store.lastSms(DEMO_PHONE);
        Map<String, Object> map = login(code);
        map.put("captcha", code);
        map.put("isCaptcha", "1");
        presenter.loadLoginPswRetrofitRxjava(map);
        waitUntil("the success callback", () -> view.user != null);
        assertEquals("演示用户", view.user.getMyName());
    }

    @Test
    public void expiredSessionLogsInAgainInTheBackground() {
        // Logging in first leaves the app holding a session. Expiring every session on the backend
        // then makes the next request meet a dead session.
        TestSupport.logIn(DEMO_PHONE, DEMO_PASSWORD);
        TestSupport.backend().store.expireSessions();

        Recorder view = new Recorder();
        new MyPresenter(view).loadUserDataRetrofitRxjava(null);
        // Waiting for either outcome lets a failure show up as the assertNull below instead of as
        // a timeout.
        waitUntil("the user data", () -> view.user != null || view.failure != null);
        // A null failure with the demo user returned means the expired session was never reported
        // to the view.
        assertNull(view.failure);
        assertEquals(DEMO_PHONE, view.user.getUserName());
    }
}
