/*
 * Stand-in for XUtil (com.xuexiang.xutil), served only by JitPack: keeps the application context
 * that its helpers (DensityUtils, JsonUtil, PermissionUtils, ToastUtils) work with.
 */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {

    private static Context context;

    private XUtil() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("XUtil.init must be called first");
        }
        return context;
    }
}
