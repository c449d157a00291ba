/*
 * Click listener that forwards a click to onMultiClick only when at least the minimum interval has
 * passed since the last forwarded click.
 */
package com.example.dooban.custom_interface;

import android.view.View;

/**
 * @desc: 防止快速点击监听器
 **/

public abstract class OnMultiClickListener implements View.OnClickListener {

    // 两次点击按钮之间的点击间隔不能少于该毫秒数，默认1000毫秒
    private static int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the interval is measured across all instances: a click accepted by one listener
     * blocks clicks on every other listener for the interval.
     */
    private static long lastClickTime;

    /**
     * 构造方法
     * @param mintime 两次点击之间的最小间隔时间
     */
    protected  OnMultiClickListener(int mintime){
         // Writes the static field, so the interval of the most recently constructed listener
         // applies to all of them.
         MIN_CLICK_DELAY_TIME=mintime;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes. A dropped click leaves
        // lastClickTime unchanged: with 1000 ms, clicks at 0.5 s and 1.2 s after an accepted one
        // yield only the second.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(view);
        }
    }

    public abstract void onMultiClick(View v);

}
