/*
 * WheelView invokes it from a posted Runnable after offset snaps to the new row.
 */
package com.example.dooban.view.wheel.listener;

/**
 * 滚轮停止后选中项变化的回调。
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
