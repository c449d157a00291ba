/*
 * Checks the two customer service entries reached from the My account tab. The test marks the
 * privacy policy as accepted so the start screen goes straight on to MainActivity. It then opens
 * ServiceActivity from tab 2 and taps its two buttons. It checks the dial intent the first one
 * fires and the chat screen the second one starts, with that screen's title extra.
 */
package com.example.dooban.activity;

import static com.example.dooban.TestSupport.advance;
import static com.example.dooban.TestSupport.click;
import static com.example.dooban.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.dooban.AppTest;
import com.example.dooban.R;
import com.example.dooban.TestSupport;
import com.example.dooban.fragment.MyFragment;
import com.example.dooban.util.PreferenceUtils;
import com.qiyukf.unicorn.api.ServiceMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Customer service from My account: the hot line and the online chat. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest extends AppTest {

    @Before
    public void setUp() {
        // Clears the static screen stack and click debouncing left by an earlier test, then resets
        // the backend to its seeded data.
        TestSupport.freshBackend();
    }

    @Test
    public void dialsTheHotLineAndOpensTheChat() {
        // a later launch: the policy was accepted, so the start screen sets up the SDKs
        PreferenceUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "isSignPrivacyAgreement", true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Moves the paused looper past the start screen's delay so it fires its intent for
        // MainActivity.
        advance(Duration.ofSeconds(2));
        MainActivity main = startNext(start, MainActivity.class);
        // Reuses WebPagesTest's helper to select tab 2 and get the MyFragment view.
        View my = WebPagesTest.tab(main, 2, MyFragment.class);
        click(my, R.id.tv_service);
        ServiceActivity service = startNext(main, ServiceActivity.class);

        click(service.getWindow().getDecorView(), R.id.btnDealPhone);
        // ACTION_DIAL only opens the dialer with the number filled in, so the test checks the
        // recorded intent rather than a started screen.
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());

        click(service.getWindow().getDecorView(), R.id.btnService);
        // The chat screen is a library activity; startNext fails unless the intent fired by
        // ServiceActivity names exactly this class.
        ServiceMessageActivity chat = startNext(service, ServiceMessageActivity.class);
        assertEquals("在线客服", chat.getIntent().getStringExtra(ServiceMessageActivity.EXTRA_TITLE));
    }
}
