/*
 * Holds a user's available balance, a top-up amount for available credit and an arrears status
 * string, each null until set, with no arithmetic linking balance and top-up.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class DiscountSettle implements Serializable {
    /**
     * 用户可用余额
     * */
    private BigDecimal userBalance;
    /**
     * 可用额度充值金额
     * */
    private BigDecimal chargeAmount;

    /**
     * 欠款状态
     * */
    private String arrearsStatus;

    public BigDecimal getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(BigDecimal userBalance) {
        this.userBalance = userBalance;
    }

    public BigDecimal getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(BigDecimal chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    /**
     * A free-form String; the class defines no allowed values, so callers must agree on the codes
     * themselves.
     */
    public String getArrearsStatus() {
        return arrearsStatus;
    }

    public void setArrearsStatus(String arrearsStatus) {
        this.arrearsStatus = arrearsStatus;
    }
}
