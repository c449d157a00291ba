/*
 * A serializable holder for one user's fee figures on one order detail: balances, the service
 * charge and a prior charge. Each method is a plain accessor with no checks or calculation.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 费用信息
 */

public class DiscountChargeInfor implements Serializable{
    private Long userId;//会员ID
    private String orderDetailNo;	//订单明细NO
    private BigDecimal userBalance;	//用户余额
    /**
     * Stored as given, not derived from userBalance or serviceCharge; any relation between them
     * must be kept by the code that fills this object.
     */
    private BigDecimal	userValidBalance;// 	用户有效余额
    private BigDecimal serviceCharge; //	用户手续费
    /**
     * A nullable BigDecimal like the others, so callers comparing it with serviceCharge need a
     * null check first.
     */
    private BigDecimal oldCharge;//用户备查有效手续费

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getOrderDetailNo() {
        return orderDetailNo;
    }

    public void setOrderDetailNo(String orderDetailNo) {
        this.orderDetailNo = orderDetailNo;
    }

    public BigDecimal getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(BigDecimal userBalance) {
        this.userBalance = userBalance;
    }

    public BigDecimal getUserValidBalance() {
        return userValidBalance;
    }

    public void setUserValidBalance(BigDecimal userValidBalance) {
        this.userValidBalance = userValidBalance;
    }

    public BigDecimal getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(BigDecimal serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public BigDecimal getOldCharge() {
        return oldCharge;
    }

    public void setOldCharge(BigDecimal oldCharge) {
        this.oldCharge = oldCharge;
    }
}
