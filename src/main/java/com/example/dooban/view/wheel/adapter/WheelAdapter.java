/*
 * WheelView asks it for the item count and for items by zero-based index.
 */
package com.example.dooban.view.wheel.adapter;

/**
 * 滚轮的数据源。
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
