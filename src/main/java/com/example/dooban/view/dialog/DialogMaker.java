/*
 * Keeps at most one loading dialog for the whole process in static fields, built in code as a dark
 * rounded box with a spinner and an optional message. showProgressDialog finds the Activity behind
 * the given Context, drops a dialog owned by a different Activity, creates one lazily, then
 * updates its text and cancelability. dismissProgressDialog clears the static references before
 * dismissing, so the next show always starts from a known state. progressDialog and messageView
 * are assigned together in createDialog and cleared together in dismissProgressDialog.
 */
package com.example.dooban.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载中弹框
 */
public class DialogMaker {

    private static final String TAG = "DialogMaker";
    private static Dialog progressDialog;
    private static TextView messageView;

    private DialogMaker() {
    }

    /**
     * 显示加载框；message 为空时只显示转圈。已有加载框在同一界面显示时只更新文字和可取消性
     */
    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        // Application or service contexts have no Activity behind them, so nothing is shown and
        // only an error is logged.
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e(TAG, "showProgressDialog: no live activity for " + context);
            return;
        }
        // A dialog belonging to another screen is dismissed and dropped, so the one shown next is
        // attached to this Activity's window.
        if (progressDialog != null && progressDialog.getOwnerActivity() != activity) {
            dismissProgressDialog();
        }
        if (progressDialog == null) {
            createDialog(activity);
        }
        // Relies on messageView being non-null whenever progressDialog is, which createDialog and
        // dismissProgressDialog keep true.
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        progressDialog.setCancelable(cancelable);
        // Touching outside never closes the box, even when cancelable is true; cancelable only
        // decides whether the back key can cancel it.
        progressDialog.setCanceledOnTouchOutside(false);
        // A second call while the box is showing only refreshes the text and flags instead of
        // showing it again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private static void createDialog(Activity activity) {
        int pad = dp(activity, 20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumWidth(dp(activity, 100));
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC makes the box mostly opaque black so the white text stays readable.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(activity, 8));
        content.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(activity);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(activity, 36), dp(activity, 36)));

        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(activity, 10);
        content.addView(messageView, lp);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // The owner is stored so showProgressDialog can compare screens and dismissProgressDialog
        // can check whether the screen is destroyed.
        dialog.setOwnerActivity(activity);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded content box visible; dim 0.2
            // lightly darkens the screen behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        progressDialog = dialog;
    }

    /**
     * 关闭加载框；没有显示时什么也不做
     */
    public static void dismissProgressDialog() {
        // Static fields are cleared first, so even if the dismiss below is skipped or throws, the
        // next show builds a fresh dialog.
        Dialog dialog = progressDialog;
        progressDialog = null;
        messageView = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isDestroyed()) {
            // 界面已销毁，窗口随之移除
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "dismissProgressDialog: " + e.getMessage());
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, e.g. a ContextThemeWrapper around an Activity, until an
        // Activity is found; a context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The cast truncates, e.g. 8dp at density 1.5 gives 12px and 36dp gives 54px.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
