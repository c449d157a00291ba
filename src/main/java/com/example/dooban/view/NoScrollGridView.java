/*
 * GridView that always measures to its full content height, so it sits inside a scrolling parent
 * without scrolling itself. isOnMeasure is true from a measure pass until the following layout.
 */
package com.example.dooban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    private int itemWidth;

    /**
     * Public flag that lets outside code tell whether a measure pass is in progress.
     */
    public boolean isOnMeasure;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in a measure spec, whose top two bits
     * hold the mode; with AT_MOST the grid takes all the height its rows need.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int height) {
        this.isOnMeasure = true;
        // expand to full content height so the grid never scrolls itself
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout ends the measure phase, so the flag is cleared before children are placed.
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }
}
