/*
 * Exposes two methods to page JavaScript, each posting its work to the UI thread of the Activity
 * it holds.
 */
package com.example.dooban.util;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

/**
 * 页面 JS 通过 window.jsInterface 调用的方法
 */
public class MyJavaScriptInterface {

    private final Activity activity;

    public MyJavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * jsInterface.showToast(msg)
     */
    @JavascriptInterface
    public void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // JavaScript bridge calls arrive on a background thread and a Toast needs the main thread,
        // hence runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * jsInterface.callPhone(number)：打开拨号盘并填好号码，不直接拨出
     */
    @JavascriptInterface
    public void callPhone(final String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A leading tel: is stripped, so "tel:123" and "123" both reach AppUtil.toDial as
                // "123".
                AppUtil.toDial(activity, number.startsWith("tel:") ? number.substring(4) : number);
            }
        });
    }
}
