package com.example.dooban.util;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * 腾讯 X5 WebView 所在页面的窗口设置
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
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }
}
