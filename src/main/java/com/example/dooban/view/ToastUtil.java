package com.example.dooban.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司工具：init 之后在任何地方（包括后台线程）显示短提示
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();
    private static Context context;

    private ToastUtil() {
    }

    public static ToastUtil getToastInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(String msg, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg, duration));
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
