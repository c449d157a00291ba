/*
 * Carries a single holiday count; no setter is declared, so a new instance reports 0.
 */
package com.example.dooban.bean;

/**
 * 节假日计算结果
 */
public class Holiday {

    //从所查日期起连续的节假日天数（到期日顺延天数）
    private int holidayCount;

    public int getHolidayCount() {
        return holidayCount;
    }
}
