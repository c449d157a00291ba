/*
 * LinearLayout subclass that provides the three standard view constructors. Its touch-interception
 * override returns the LinearLayout decision unchanged, so it intercepts exactly as a plain
 * LinearLayout does.
 */
package com.example.dooban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ForbidMoveLinearLayout extends LinearLayout {

    public ForbidMoveLinearLayout(Context context) {
        super(context);
    }

    public ForbidMoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidMoveLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
