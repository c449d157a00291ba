/*
 * Formats pie-chart slice labels for MPAndroidChart. When the chart shows percent values, a value
 * prints with one decimal and a percent sign; otherwise the text comes from a map keyed by the
 * value's string form.
 */
package com.example.dooban.util;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * A percent formatter customized for pie chart.
 *
 **/
public class CustomPercentFormatter extends ValueFormatter {

    public DecimalFormat mFormat;
    private PieChart pieChart;
    //饼状详细map
    private Map<String, String> labels;

    public CustomPercentFormatter() {
        // Groups thousands with commas and always keeps one decimal, so 1234.56f becomes "1,234.6"
        // and 0.04f becomes "0.0".
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public CustomPercentFormatter(PieChart pieChart, Map<String, String> labels) {
        this();
        this.pieChart = pieChart;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }

    public String getFormattedValue(float value, PieEntry pieEntry) {
        if (labels == null) {
            return getFormattedValue(value);
        }
        // The key is String.valueOf(value), so 25f looks up "25.0"; a value with no key yields
        // null.
        return labels.get(String.valueOf(value));
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // With no chart set, the map lookup is used.
        if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
            //使用百分比时格式化百分比
            return getFormattedValue(value);
        } else {
            //否则格式化详情数据
            return getFormattedValue(value, pieEntry);
        }
    }

}
