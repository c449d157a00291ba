/*
 * Reads screen sizes from display metrics and converts dp to pixels.
 */
package com.example.dooban.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸与 dp 换算
 */
public class MeasureUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 可用高度（不含导航栏）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕物理高度（含状态栏、导航栏）
     */
    public static int getScreenRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenHeight(context);
        }
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display including system bars, unlike the resource
        // metrics used above.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 15 dp at density 1.5 gives 22.5 + 0.5 =
        // 23.0, so 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
