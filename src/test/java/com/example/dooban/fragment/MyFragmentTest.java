/*
 * Drives the account tab of MainActivity under Robolectric against a fresh backend. Each test logs
 * in through TestSupport, takes the tab fragment's view, and checks either what the tab shows or
 * what the log-out button does. The summary test overwrites the cached user's balance before the
 * tab is read, so the expected balance can appear only after the tab has loaded the user from the
 * server. The log-out test covers a guest, who only gets a toast, and a logged-in user, whose
 * confirmed log-out clears the cached user and cookie and leads to the verify-code login screen.
 */
package com.example.dooban.fragment;

import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.text;
import static com.example.dooban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.MainActivity;
import com.example.dooban.activity.user.LoginVerifyCodeActivity;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The "我的账户" tab's account summary and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends AppTest {

    /**
     * The same application context that PreferenceUtils uses in the app code, so the test reads
     * and writes the app's own stored user.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.freshBackend();
    }

    /** Logs in and opens the tab with a cached balance of 0, so the shown balance comes from the server. */
    private View summaryOf(String phone, String password, String balance) {
        MainActivity main = TestSupport.logIn(phone, password);
        // Setting the cached balance to zero means the tab cannot pass the wait below by showing
        // the cached value. Only the server's figure, such as 86.00 for the first user, matches.
        BaseUserBean cached = PreferenceUtils.getPrefObject(app, Constant.USER_INFO, BaseUserBean.class);
        cached.setBalance(BigDecimal.ZERO);
        PreferenceUtils.setPrefObject(app, Constant.USER_INFO, cached);
        View v = TestSupport.myAccountTab(main).getView();
        // The balance is shown with thousands separators, so the second user's expected text is
        // "3,560.25".
        waitUntil("the server's balance", () -> balance.equals(text(v, R.id.tv_balance_money)));
        return v;
    }

    @Test
    public void accountSummaryFromTheServer() {
        // The first user has no company, so the tab shows the prompt to fill one in and hides the
        // discount-agent label. The second user has a company, and the label is visible.
        View v = summaryOf("13912345678", "wf2023", "86.00");
        assertEquals("王芳", text(v, R.id.tv_user_name));
        assertEquals("13912345678", text(v, R.id.tv_user_phone));
        assertEquals("请点击“账户资料”填写所属公司", text(v, R.id.tv_user_company));
        assertEquals(View.GONE, v.findViewById(R.id.tv_discount_agent).getVisibility());

        v = summaryOf("13705716688", "cjg8888", "3,560.25");
        assertEquals("陈建国", text(v, R.id.tv_user_name));
        assertEquals("杭州建国票据服务有限公司", text(v, R.id.tv_user_company));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_discount_agent).getVisibility());
    }

    @Test
    public void logOut() {
        // This MainActivity is built without logging in, so pressing log-out can only show the
        // not-logged-in toast.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(TestSupport.myAccountTab(guest).getView(), R.id.btn_login_out);
        assertTrue(ShadowToast.showedToast("您暂未登录app"));

        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        View v = TestSupport.myAccountTab(main).getView();
        // the tab's own loads of the user answer first, or they would cache the user again
        TestSupport.settle();
        click(v, R.id.btn_login_out);
        // The log-out button opens a confirmation dialog, and its confirm button is pressed here.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Runs the work posted by the confirm click before the stored values are checked.
        ShadowLooper.idleMainLooper();
        assertNull(PreferenceUtils.getPrefObject(app, Constant.USER_INFO, BaseUserBean.class));
        // The cookie is expected to read as an empty string, not the null passed as the default.
        assertEquals("", PreferenceUtils.getPrefString(app, "Cookie", null));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_login).getVisibility());
        // Peeking leaves the started intent in place for startNext, which is given
        // LoginVerifyCodeActivity as the expected screen.
        waitUntil("the log-in screen", () -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        TestSupport.startNext(main, LoginVerifyCodeActivity.class);
    }
}
