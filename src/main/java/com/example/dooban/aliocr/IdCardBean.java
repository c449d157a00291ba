/*
 * Carries the text fields of an ID-card OCR result. The accessors only get and set, so a field the
 * response lacks stays null.
 */
package com.example.dooban.aliocr;

/**
 * 身份证识别结果（正面 name、num；反面 end_date）
 */
public class IdCardBean {
    private String name;		//姓名
    private String num;		//身份证号
    private String end_date;		//有效期截止日 yyyyMMdd

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
