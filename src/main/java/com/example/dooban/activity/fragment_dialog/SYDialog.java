/*
 * Holds every dialog setting in plain fields, which the nested Builder writes directly before
 * show() adds the fragment under a FragmentActivity's fragment manager. The settings take effect
 * at three lifecycle points: onCreateView inflates layoutRes, onViewCreated wires confirm and
 * cancel, fills title and subtitle and then calls the build listener, and onStart sizes, positions
 * and dims the window. The dismiss listener is notified at most once per instance.
 */
package com.example.dooban.activity.fragment_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.dooban.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 自定义布局的 DialogFragment，用 {@link Builder} 构建。
 * 布局里 id 为 confirm / cancel 的控件默认接到确定按钮监听 / 关闭弹框，
 * 之后再回调 OnBuildListener，调用方可以改写它们。
 */
public class SYDialog extends DialogFragment implements IDialog {

    /**
     * Serves as the log tag and as the fragment tag in show(), so every instance shown through the
     * Builder is added under this same tag.
     */
    private static final String TAG = "SYDialog";

    /**
     * Zero means no layout was set; onCreate and onCreateView treat it as an instance to discard.
     */
    private int layoutRes;
    /** 宽度占屏幕宽度的比例，0 表示未设置 */
    private float screenWidthP;
    /** 宽高（px），0 表示自适应 */
    private int width;
    private int height;
    /** 背景变暗程度 0~1 */
    private float dimAmount = 0.5f;
    private int animStyle;
    /**
     * Ignored when targetView is set, since onStart then forces Gravity.TOP.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Applied in onStart through setCanceledOnTouchOutside; back-key cancelling is set separately
     * by Builder.setCancelable.
     */
    private boolean cancelableOutSide = true;
    private boolean immersionBarEnable;
    /**
     * Handed to ImmersionBar in onStart only while immersionBarEnable is true.
     */
    private int immersionBarColor;
    /** 不为空时弹框显示在该控件下方 */
    private View targetView;
    private String title;
    private String content;
    private IDialog.OnClickListener positiveListener;
    private IDialog.OnDismissListener dismissListener;
    private IDialog.OnBuildListener buildListener;
    /**
     * Set on the first notification and never reset, so the dismiss listener runs at most once per
     * instance.
     */
    private boolean dismissNotified;

    public SYDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title area; the window theme comes from
        // R.style.MyDialogStyle.
        setStyle(STYLE_NO_TITLE, R.style.MyDialogStyle);
        // 被系统重建时 Builder 的参数已丢失，直接关闭
        if (layoutRes == 0) {
            // Turning off showsDialog keeps an empty Dialog window from appearing while the
            // fragment removes itself.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (layoutRes == 0) {
            return null;
        }
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When a positive listener is set, the dialog closes only if that listener calls dismiss()
        // on the IDialog it receives; without one, confirm just dismisses.
        View confirm = view.findViewById(R.id.confirm);
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(SYDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
        }
        View cancel = view.findViewById(R.id.cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // A null title or content keeps the layout's own text, and an id that is missing or not a
        // TextView is skipped.
        setText(view, R.id.title, title);
        setText(view, R.id.subtitle, content);
        if (buildListener != null) {
            // Called last, after the default listeners and texts, with the inflated root and the
            // layout id.
            buildListener.onBuildChildView(this, view, layoutRes);
        }
    }

    private static void setText(View root, int id, String text) {
        if (text == null) {
            return;
        }
        View v = root.findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when showsDialog was turned off in onCreate, so the window setup is
        // skipped for that instance.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelableOutSide);
        Window window = dialog.getWindow();
        // A transparent background and zero decor padding leave the inflated layout's own
        // background as the visible dialog shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.dimAmount = dimAmount;
        // A dimAmount of 0 also clears FLAG_DIM_BEHIND, so the area behind the dialog is not
        // darkened.
        if (dimAmount > 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // A width ratio wins over a pixel width: with screenWidthP 0.8 on a 1080 px wide display
        // the window is 864 px, whatever width holds.
        if (screenWidthP > 0) {
            lp.width = (int) (dm.widthPixels * screenWidthP);
        } else {
            lp.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        if (targetView != null) {
            // 贴在目标控件下边缘，高度扣掉上方部分
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            // Worked example: a target at screen y 200 and 100 px tall gives top 300, so the
            // window starts at y 300; a height of 1500 becomes 1200, while a height of 300 or less
            // falls back to WRAP_CONTENT.
            int top = location[1] + targetView.getHeight();
            // Lays the window out in screen coordinates, matching those returned by
            // getLocationOnScreen.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            lp.gravity = Gravity.TOP;
            lp.y = top;
            if (height > 0) {
                lp.height = height > top ? height - top : WindowManager.LayoutParams.WRAP_CONTENT;
            }
        }
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // Changes made to lp take effect once they are passed back here.
        window.setAttributes(lp);
        if (immersionBarEnable) {
            // Runs on every onStart, so the status bar color is set again each time the dialog
            // becomes visible.
            ImmersionBar.with(this).statusBarColor(immersionBarColor).init();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null && !dismissNotified) {
            dismissNotified = true;
            dismissListener.onDismiss(this);
        }
    }

    /**
     * One Builder wraps one SYDialog created up front; each setter writes that instance's field
     * directly and returns the Builder for chaining.
     */
    public static class Builder {

        private final Context context;
        private final SYDialog dialog = new SYDialog();

        public Builder(Context context) {
            this.context = context;
        }

        /** 弹框布局 */
        public Builder setDialogView(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        /** 宽度占屏幕宽度的比例 */
        public Builder setScreenWidthP(float percentage) {
            dialog.screenWidthP = percentage;
            return this;
        }

        public Builder setWidth(int widthPx) {
            dialog.width = widthPx;
            return this;
        }

        public Builder setHeight(int heightPx) {
            dialog.height = heightPx;
            return this;
        }

        /** 背景变暗程度，0 为不变暗 */
        public Builder setWindowBackgroundP(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        /** 窗口动画样式，0 为默认 */
        public Builder setAnimStyle(int animStyle) {
            dialog.animStyle = animStyle;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        /** 是否给弹框设置沉浸式状态栏及其颜色 */
        public Builder setImmersionBarEnable(boolean enable, int colorRes) {
            dialog.immersionBarEnable = enable;
            dialog.immersionBarColor = colorRes;
            return this;
        }

        /** 弹框显示在该控件下方 */
        public Builder setTargetView(View targetView) {
            dialog.targetView = targetView;
            return this;
        }

        /** 布局中 id 为 title 的文字 */
        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        /** 布局中 id 为 subtitle 的文字 */
        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        /** 布局中 id 为 confirm 的控件的点击 */
        public Builder setPositiveButton(IDialog.OnClickListener listener) {
            dialog.positiveListener = listener;
            return this;
        }

        /** 返回键是否可关闭 */
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** 点击外部是否可关闭 */
        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            dialog.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setOnDismissListener(IDialog.OnDismissListener listener) {
            dialog.dismissListener = listener;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            dialog.buildListener = listener;
            return this;
        }

        /**
         * 显示弹框；context 须是 FragmentActivity，界面状态已保存或正在关闭时不显示
         */
        public SYDialog show() {
            // In both early returns the dialog is returned without being shown, so a non-null
            // result does not prove it is on screen.
            FragmentActivity activity = findActivity(context);
            if (activity == null) {
                Log.e(TAG, "show: context is not a FragmentActivity");
                return dialog;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            // Showing commits a fragment transaction, which throws IllegalStateException once the
            // activity's state is saved; a finishing activity is skipped as well.
            if (activity.isFinishing() || fm.isStateSaved()) {
                Log.e(TAG, "show: activity is finishing or its state is saved");
                return dialog;
            }
            dialog.show(fm, TAG);
            return dialog;
        }

        private static FragmentActivity findActivity(Context context) {
            // Unwraps nested ContextWrapper bases until a FragmentActivity appears; an application
            // or other non-activity context ends the loop and yields null.
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    return (FragmentActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
