package com.example.dooban.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 网页加载的横向进度条（0~100），高度由布局决定
 */
public class HProgressBarLoading extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 当前绘制的进度 */
    private float progress;
    private ValueAnimator animator;

    public HProgressBarLoading(Context context) {
        this(context, null);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HProgressBarLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFE1241A);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 直接设置进度；正在进行的动画先走完（会回调它的 OnEndListener）
     */
    public void setNormalProgress(int newProgress) {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        progress = clamp(newProgress);
        invalidate();
    }

    /**
     * 在 duration 毫秒内从当前进度走到 newProgress，结束后回调 listener；
     * 之前未走完的动画先走完，它的 listener 照常回调
     */
    public void setCurProgress(int newProgress, int duration, final OnEndListener listener) {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        animator = ValueAnimator.ofFloat(progress, clamp(newProgress));
        animator.setDuration(Math.max(duration, 0));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onEnd();
                }
            }
        });
        animator.start();
    }

    private static float clamp(int value) {
        return Math.max(0, Math.min(MAX, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getWidth() * progress / MAX;
        if (right > 0) {
            canvas.drawRect(0, 0, right, getHeight(), paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * setCurProgress 的进度动画结束
     */
    public interface OnEndListener {
        void onEnd();
    }
}
