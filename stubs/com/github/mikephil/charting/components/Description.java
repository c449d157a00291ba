/*
 * Stand-in for MPAndroidChart's chart description (served only by JitPack): the text shown in a
 * corner of the chart.
 */
package com.github.mikephil.charting.components;

public class Description {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
