/*
 * A data holder for one campaign record. pkId is a boxed Long and can be null, and unboxing it
 * into a long then throws. The gift amount is a BigDecimal, so it keeps exact decimal values.
 */
package com.example.dooban.bean;

import java.math.BigDecimal;

/**
 * 营销活动（登录红包）信息
 */
public class ActivityInfo {
    private Long pkId;		//活动ID
    private String code;		//活动编码
    private String title;		//活动标题
    /**
     * Compare with compareTo rather than equals, because BigDecimal.equals also compares scale:
     * 5.0 and 5.00 are not equal.
     */
    private BigDecimal amountGive;		//赠送金额
    private String type;		//活动类型

    public Long getPkId() {
        return pkId;
    }

    public void setPkId(Long pkId) {
        this.pkId = pkId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getAmountGive() {
        return amountGive;
    }

    public void setAmountGive(BigDecimal amountGive) {
        this.amountGive = amountGive;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
