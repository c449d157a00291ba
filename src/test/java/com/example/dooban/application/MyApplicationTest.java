package com.example.dooban.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.dooban.util.PreferenceUtils;
import com.example.dooban.util.QiYuServiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void firstRunSkipsSdkSetUpAndConsentRunsIt() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInStance());

        // first run: no consent stored, so the SDKs (customer service among them) are not started
        QiYuServiceUtils.openService(app, null, null, null, null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // consent stored: the next start runs initSdk through every SDK it calls
        PreferenceUtils.setPrefBoolean(app, "isSignPrivacyAgreement", true);
        app.onCreate();
        QiYuServiceUtils.openService(app, null, null, null, null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertNotNull(chat);
        assertTrue(chat.getComponent().getClassName().endsWith("ServiceMessageActivity"));
    }
}
