/*
 * Stand-in for NetEase QiYu's customer-service SDK (com.qiyukf.unicorn), which no registry serves.
 * A chat service is not rebuilt: this keeps the configuration and the visitor's identity and opens a
 * plain chat screen (ServiceMessageActivity) that shows the session's title.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

public final class Unicorn {

    private static Context appContext;
    private static String appKey;
    /** The application that initSdk ran in. */
    private static Context initializedFor;
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    public static void config(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    public static void initSdk() {
        if (appContext == null || appKey == null) {
            throw new IllegalStateException("Unicorn.config must be called before initSdk");
        }
        initializedFor = appContext;
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (initializedFor != context.getApplicationContext()) {
            return;
        }
        Intent intent = new Intent(context, ServiceMessageActivity.class)
                .putExtra(ServiceMessageActivity.EXTRA_TITLE, title)
                .putExtra(ServiceMessageActivity.EXTRA_VISITOR, userInfo == null ? null : userInfo.userId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
