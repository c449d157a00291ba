/*
 * A code and display-text pair for one commission type, used as a simple dictionary entry with no
 * behaviour.
 */
package com.example.dooban.bean;

/**
 * 佣金类型（字典项）
 */
public class CommissionTypeBean {
    private String code;		//编码
    private String text;		//名称

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
