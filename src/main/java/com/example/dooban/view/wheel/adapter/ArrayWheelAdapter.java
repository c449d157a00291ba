/*
 * Exposes a list to WheelView by index, treating a null list as empty.
 */
package com.example.dooban.view.wheel.adapter;

import java.util.ArrayList;

/**
 * 以列表为数据的滚轮适配器。列表由调用方持有，原地修改后重新 setAdapter 即可刷新。
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final ArrayList<T> items;

    /**
     * @param length 旧接口的条目最大长度，已不使用（显示宽度由 WheelView 自行测量）
     */
    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as 0 items, so a column without data renders blank.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        // Out-of-range indices return null, which WheelView draws as an empty string.
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }
}
