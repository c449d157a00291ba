/*
 * Drives the log-in, registration and password-reset screens under Robolectric against a fresh
 * test backend, and reads SMS codes straight from the backend's store. Each test starts either
 * from codeLogin (main screen, then account tab, then log-in button) or from a LoginActivity built
 * directly. It types into fields by id and waits with waitUntil for replies that arrive
 * asynchronously. Results are judged by the latest toast, by the next started activity
 * (mainAfter), and by the user cached under Constant.USER_INFO, which cachedPhone reads back.
 */
package com.example.dooban.activity.user;

import static com.example.dooban.TestSupport.DEMO_PASSWORD;
import static com.example.dooban.TestSupport.DEMO_PHONE;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The log-in screens (SMS code, password), registration and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends AppTest {

    /**
     * Replaced before every test so SMS history and sessions never carry over; smsCode and
     * smsCodeLogin read and change its store.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.freshBackend();
    }

    /**
     * Writes the value straight into the field found by id; the cast to TextView also covers
     * EditText fields.
     */
    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /**
     * Only the newest toast is returned, so each assertion must come right after the action that
     * raised it and before another toast appears.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resolves the app's own string resources, so assertions do not depend on copied message text.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps the get-code button (the captcha stand-in solves its puzzle) and reads the texted code. */
    private String smsCode(Activity a, int button, String phone) {
        // The previous code is remembered so that a code left by an earlier request is not
        // mistaken for the new one.
        String before = backend.store.lastSms(phone);
        click(a.getWindow().getDecorView(), button);
        // Both conditions are needed: a changed store entry shows the backend sent a code, and a
        // label ending in 秒后重试 shows the screen has handled the reply and started its countdown.
        waitUntil("the SMS code", () -> backend.store.lastSms(phone) != null && !backend.store.lastSms(phone).equals(before)
                && text(a.getWindow().getDecorView(), button).endsWith("秒后重试"));
        return backend.store.lastSms(phone);
    }

    /** The form that registration and the password reset share: phone, texted code, password twice. */
    private void fillCodeForm(Activity a, String phone, String password, String again) {
        // ForgetPswActivity is filled with the same register-prefixed ids, so both layouts must
        // keep them.
        type(a, R.id.et_phone_register, phone);
        // The phone is typed before the code is requested, because smsCode waits for a new code
        // sent to that number.
        type(a, R.id.et_register_verify_code, smsCode(a, R.id.btn_get_register_code, phone));
        type(a, R.id.et_register_psw, password);
        type(a, R.id.et_register_psw_again, again);
    }

    private static MainActivity mainAfter(Activity a) {
        // Log-in replies arrive asynchronously, so the helper waits until some activity has been
        // started before startNext takes it as MainActivity.
        waitUntil("the main screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return startNext(a, MainActivity.class);
    }

    private static String cachedPhone() {
        // Reads the user the app caches after log-in; a null result means nobody is logged in,
        // which the tests use to confirm a logout.
        BaseUserBean user = PreferenceUtils.getPrefObject(RuntimeEnvironment.getApplication(), Constant.USER_INFO, BaseUserBean.class);
        return user == null ? null : user.getUserName();
    }

    /**
     * The freshly built main screen has no logged-in user, so the account tab's log-in button
     * leads to the code-login screen.
     */
    private static LoginVerifyCodeActivity codeLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(TestSupport.myAccountTab(main).getView(), R.id.btn_login);
        return startNext(main, LoginVerifyCodeActivity.class);
    }

    @Test
    public void smsCodeLogin() {
        LoginVerifyCodeActivity login = codeLogin();
        // Seven digits fail the phone check before any request is sent, so the toast is asserted
        // at once without waiting.
        type(login, R.id.et_phone_login_code, "1380000");
        click(login.getWindow().getDecorView(), R.id.btn_get_login_code);
        assertEquals(string(R.string.user_phone_invalid), toast());

        // With a valid phone but an empty code field, the log-in is rejected locally with
        // verify_code_empty.
        type(login, R.id.et_phone_login_code, DEMO_PHONE);
        click(login.getWindow().getDecorView(), R.id.btn_login_code);
        assertEquals(string(R.string.verify_code_empty), toast());

        // The success toast comes with the server reply, so it is read only after mainAfter has
        // seen the main screen start.
        type(login, R.id.et_login_verify_code, smsCode(login, R.id.btn_get_login_code, DEMO_PHONE));
        click(login.getWindow().getDecorView(), R.id.btn_login_code);
        MainActivity main = mainAfter(login);
        assertEquals("登录成功", toast());
        assertEquals(DEMO_PHONE, cachedPhone());

        // the session expires; a code is no password, so the silent re-login is refused
        backend.store.expireSessions();
        // Opening the account tab again makes the app check the expired session; the screen that
        // follows is read from the application's shadow rather than from main's.
        TestSupport.myAccountTab(main);
        waitUntil("the code-login screen", () -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(LoginVerifyCodeActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra returns 0 when the extra is absent, so a value of 1 proves the app set
        // switchType.
        assertEquals(1, next.getIntExtra("switchType", 0));
        waitUntil("the toast", () -> "身份验证失败，请重新登录！".equals(toast()));
        // A refused session also clears the cached user.
        assertNull(cachedPhone());
    }

    @Test
    public void passwordLogin() {
        LoginVerifyCodeActivity codeLogin = codeLogin();
        type(codeLogin, R.id.et_phone_login_code, DEMO_PHONE);
        // The phone typed on the code screen is expected to carry over into LoginActivity's phone
        // field.
        click(codeLogin.getWindow().getDecorView(), R.id.btn_to_login_psw);
        LoginActivity login = startNext(codeLogin, LoginActivity.class);
        assertEquals(DEMO_PHONE, text(login.getWindow().getDecorView(), R.id.et_phone_login));

        // A wrong password is rejected by the server, so the toast is awaited instead of being
        // asserted at once.
        type(login, R.id.et_login_psw, "a654321");
        click(login.getWindow().getDecorView(), R.id.btn_login_psw);
        waitUntil("the wrong-password message", () -> "用户名或密码错误".equals(toast()));

        type(login, R.id.et_login_psw, DEMO_PASSWORD);
        click(login.getWindow().getDecorView(), R.id.btn_login_psw);
        mainAfter(login);
        assertEquals(DEMO_PHONE, cachedPhone());
    }

    @Test
    public void registerThenLoggedIn() {
        // This number is not the demo user, so the registration creates a new account in the fresh
        // backend.
        String phone = "13611112222";
        LoginVerifyCodeActivity codeLogin = codeLogin();
        click(codeLogin.getWindow().getDecorView(), R.id.tv_common_right);
        RegisterActivity register = startNext(codeLogin, RegisterActivity.class);
        // The two passwords differ on purpose, so the mismatch check fails first.
        fillCodeForm(register, phone, "zhang2024", "zhang2025");
        View root = register.getWindow().getDecorView();
        click(root, R.id.btn_register);
        // The checks run in order (password mismatch, then the agreement box, then the request);
        // the first two are local, so their toasts are asserted straight away.
        assertEquals(string(R.string.pwd_not_equals), toast());

        type(register, R.id.et_register_psw_again, "zhang2024");
        click(root, R.id.btn_register);
        assertEquals("请阅读协议，并勾选同意！", toast());

        ((CheckBox) register.findViewById(R.id.check_agree)).setChecked(true);
        click(root, R.id.btn_register);
        // Registration also logs the user in, so the new phone becomes the cached user.
        mainAfter(register);
        assertEquals(phone, cachedPhone());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        // LoginActivity is built directly, so it stays alive under the reset screen and is reused
        // after the reset.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.getWindow().getDecorView(), R.id.btn_forget_psw);
        ForgetPswActivity forget = startNext(login, ForgetPswActivity.class);
        fillCodeForm(forget, DEMO_PHONE, "xin88888", "xin88888");
        click(forget.getWindow().getDecorView(), R.id.btn_register);
        // The reset screen finishes itself once the server accepts the new password.
        waitUntil("the reset screen to close", forget::isFinishing);

        // A successful log-in with the new password proves the backend replaced the old one.
        type(login, R.id.et_phone_login, DEMO_PHONE);
        type(login, R.id.et_login_psw, "xin88888");
        click(login.getWindow().getDecorView(), R.id.btn_login_psw);
        mainAfter(login);
        assertEquals(DEMO_PHONE, cachedPhone());
    }
}
