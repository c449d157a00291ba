/*
 * Computes each item as minValue plus the index instead of storing a list.
 */
package com.example.dooban.view.wheel.adapter;

/**
 * 整数区间 [minValue, maxValue] 的滚轮适配器，条目为 Integer。
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 0..59 gives 60 items; a maxValue below minValue gives 0
        // rather than a negative count.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return null;
    }
}
