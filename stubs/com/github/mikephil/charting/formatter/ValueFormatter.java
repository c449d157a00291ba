/*
 * Stand-in for MPAndroidChart's value formatter (served only by JitPack): turns chart values into
 * the text drawn on the chart.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {

    public ValueFormatter() {
    }

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
