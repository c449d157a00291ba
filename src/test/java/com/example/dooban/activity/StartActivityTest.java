/*
 * Tests the launch path and the privacy consent around StartActivity. On a first launch the
 * consent dialog must be ticked before confirming will save the consent flag and open the
 * three-tab main screen. A logged-in user's consent is sent to the server and comes back with the
 * next log-in. A saved flag skips the dialog. Destroying the splash before its delay opens
 * nothing.
 */
package com.example.dooban.activity;

import static com.example.dooban.TestSupport.advance;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.dialog;
import static com.example.dooban.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.activity.fragment_dialog.SYDialog;
import com.example.dooban.bean.BaseUserBean;
import com.example.dooban.util.Constant;
import com.example.dooban.util.PreferenceUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTest {

    /**
     * The Robolectric application, set in setUp; it is the context for reading and writing the
     * preference flags.
     */
    private Application app;

    @Before
    public void setUp() {
        // Robolectric keeps static state between tests, so this runs before each test to clear the
        // stack of open screens and the debounce flag and reset the backend.
        TestSupport.freshBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Fails first if the manifest's launcher is not StartActivity, then builds it from that same
     * intent and moves the clock two seconds so the delayed step after the splash runs.
     */
    private StartActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        advance(Duration.ofSeconds(2));
        return start;
    }

    @Test
    public void firstLaunchNeedsConsentThenOpensTheTabs() {
        StartActivity start = launch();
        SYDialog privacy = dialog(start, SYDialog.class);
        assertNotNull("privacy dialog after the splash", privacy);
        View view = privacy.getView();

        // With the box unticked, confirming only shows a toast; the next asserts check that the
        // dialog is still showing and no flag was saved.
        click(view, R.id.confirm);
        assertEquals("请先同意协议！", ShadowToast.getTextOfLatestToast());
        assertNotNull("box unticked: the dialog stays", dialog(start, SYDialog.class));
        assertFalse(PreferenceUtils.getPrefBoolean(app, "isSignPrivacyAgreement", false));

        ((CheckBox) view.findViewById(R.id.check_agree)).setChecked(true);
        click(view, R.id.confirm);
        assertTrue(PreferenceUtils.getPrefBoolean(app, "isSignPrivacyAgreement", false));

        // The consent flag is written before the main screen is started, so the preference check
        // above can run before startNext.
        MainActivity main = startNext(start, MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"快贴首页", "产品介绍", "我的账户"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void loggedInUserConsentIsRecordedByTheServer() {
        // logIn enters the password on LoginActivity, waits until an activity is started and
        // returns the MainActivity it opens; the dialog then shows because the user record has no
        // consent.
        MainActivity main = TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD);
        SYDialog privacy = dialog(main, SYDialog.class);
        assertNotNull("the server has no consent for this user yet", privacy);
        ((CheckBox) privacy.getView().findViewById(R.id.check_agree)).setChecked(true);
        click(privacy.getView(), R.id.confirm);

        // The flag is read from the user info stored in preferences, which is refreshed only when
        // the server's reply arrives, hence the wait instead of a plain assert.
        TestSupport.waitUntil("the server to record the consent", () -> Boolean.TRUE.equals(
                PreferenceUtils.getPrefObject(app, Constant.USER_INFO, BaseUserBean.class).getSignPrivacyAgreementFlag()));
        // the next log-in brings the recorded consent back, so the dialog is not shown again
        assertNull(dialog(TestSupport.logIn(TestSupport.DEMO_PHONE, TestSupport.DEMO_PASSWORD), SYDialog.class));
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        PreferenceUtils.setPrefBoolean(app, "isSignPrivacyAgreement", true);
        StartActivity start = launch();
        assertNull(dialog(start, SYDialog.class));
        startNext(start, MainActivity.class);
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        PreferenceUtils.setPrefBoolean(app, "isSignPrivacyAgreement", true);
        // The activity is destroyed before the looper clock moves, so when the two seconds pass
        // its delayed step must start nothing.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy().get();
        advance(Duration.ofSeconds(2));
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
