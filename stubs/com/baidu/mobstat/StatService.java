/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which no registry serves. An analytics
 * service is not rebuilt: this keeps whether the user has authorized collection.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {

    private static boolean authorized;

    private StatService() {
    }

    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }
}
