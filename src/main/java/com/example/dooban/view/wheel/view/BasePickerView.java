/*
 * Overlay that attaches a full-screen dimmed FrameLayout to the Activity's content view on show
 * and removes it after the out animation on dismiss. The root catches mask taps and the back key,
 * while the bottom-gravity container holds subclass content. isShowing is true only while attached
 * and not dismissing, so a dismiss in progress counts as hidden, and calling show during it
 * cancels the pending removal.
 */
package com.example.dooban.view.wheel.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * 底部弹出层的基类：show() 时把半透明遮罩加到 Activity 的内容区上，
 * 子类把自己的布局 inflate 进 contentContainer（贴底显示）。
 * setCancelable(true) 时点遮罩或按返回键会关闭。
 */
public class BasePickerView {

    private static final long ANIM_DURATION = 250;

    protected Context context;
    protected ViewGroup contentContainer;

    private final FrameLayout rootView;
    private boolean cancelable;
    /**
     * Set from dismiss until removeRunnable runs; makes isShowing false during the out animation.
     */
    private boolean dismissing;

    /**
     * Detaches the root and clears dismissing; show removes a pending instance to cancel a dismiss
     * in progress.
     */
    private final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            dismissing = false;
        }
    };

    public BasePickerView(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(Color.parseColor("#60000000"));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        // Focusable in touch mode so requestFocus in show succeeds and the key listener receives
        // BACK.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // BACK is consumed on both down and up while showing, but only the up closes, so
                // one press dismisses once; a non-cancelable sheet still swallows it.
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
                    if (event.getAction() == KeyEvent.ACTION_UP && cancelable) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        FrameLayout container = new FrameLayout(context);
        container.setClickable(true); // 内容区的点击不传到遮罩
        rootView.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer = container;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Cancelling the pending removal keeps the root attached when show is called during the
        // out animation.
        rootView.removeCallbacks(removeRunnable);
        dismissing = false;
        // The root may still be attached after an interrupted dismiss; adding a view that already
        // has a parent would throw.
        if (rootView.getParent() == null) {
            decorView().addView(rootView);
        }
        Animation in = getInAnimation();
        // Starting the in animation replaces the fillAfter out animation; without one,
        // clearAnimation drops it so the content does not stay shifted off screen.
        if (in != null) {
            contentContainer.startAnimation(in);
        } else {
            contentContainer.clearAnimation();
        }
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return rootView.getParent() != null && !dismissing;
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        dismissing = true;
        Animation out = getOutAnimation();
        long delay = 0;
        if (out != null) {
            // FillAfter holds the content off screen until removal so it does not flash back
            // first.
            out.setFillAfter(true);
            contentContainer.startAnimation(out);
            delay = out.getDuration();
        }
        // Removal waits the animation's duration, 250ms by default, or runs on a later looper pass
        // with no delay when there is none.
        rootView.postDelayed(removeRunnable, delay);
    }

    public Animation getInAnimation() {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }

    public Animation getOutAnimation() {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }

    /** 弹出层挂在 Activity 的内容区（android.R.id.content）上。 */
    private ViewGroup decorView() {
        Context c = context;
        // Unwraps ContextWrappers such as themed contexts until an Activity is found.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            throw new IllegalStateException("BasePickerView needs an Activity context");
        }
        return (ViewGroup) ((Activity) c).findViewById(android.R.id.content);
    }
}
