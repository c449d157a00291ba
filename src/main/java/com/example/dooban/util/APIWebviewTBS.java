/*
 * Applies fixed window and settings changes for pages that host the Tencent X5 WebView, through
 * one shared instance. initTBSActivity acts on the Activity window and initWebSettings on the
 * WebView's settings.
 */
package com.example.dooban.util;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 WebView 所在页面的窗口设置与网页设置
 */
public class APIWebviewTBS {

    private static final APIWebviewTBS INSTANCE = new APIWebviewTBS();

    private APIWebviewTBS() {
    }

    public static APIWebviewTBS getAPIWebview() {
        return INSTANCE;
    }

    /**
     * 开启硬件加速并用半透明像素格式，X5 内核播放视频时不闪屏
     */
    public void initTBSActivity(Activity activity) {
        // Passing the same value as flag and mask turns hardware acceleration on without touching
        // the other window flags.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * 本应用网页的常用设置：JS、DOM 存储、自适应屏幕、加载图片、允许混合内容
     */
    public void initWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // Wide viewport with overview mode lets a page's viewport meta tag set its width and opens
        // it zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 允许混合内容
        }
    }
}
