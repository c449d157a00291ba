/*
 * Stand-in for XUtil's DensityUtils (served only by JitPack): dp to px.
 */
package com.xuexiang.xutil.display;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
