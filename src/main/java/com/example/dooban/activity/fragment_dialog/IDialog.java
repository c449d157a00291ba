/*
 * Declares the dialog handle and its three nested callback types; SYDialog implements the handle
 * and passes itself as the first argument of every callback.
 */
package com.example.dooban.activity.fragment_dialog;

import android.view.View;

/**
 * 弹框句柄：回调里拿到它即可关闭弹框
 */
public interface IDialog {

    void dismiss();

    /**
     * 按钮点击
     */
    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    /**
     * 弹框布局创建后回调，调用方在 view 里找自己的控件
     */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    /**
     * 弹框关闭
     */
    interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }
}
