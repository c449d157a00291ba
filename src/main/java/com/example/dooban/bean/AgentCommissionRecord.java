/*
 * Carries one commission withdrawal request as plain data: the requested amount, the deductions,
 * the amount actually received, the payment method code and the status code. Every field starts as
 * null and changes only through its setter. Nothing here validates or computes a value.
 */
package com.example.dooban.bean;

import java.math.BigDecimal;

/**
 * 代理商佣金提现记录
 */
public class AgentCommissionRecord {
    private Long id;		//主键ID
    private String createTime;		//申请时间
    private String collectionType;		//收款方式 zfb/wx/pob/eob
    /**
     * The four amounts are held independently. realWithdrawAmount is not derived from
     * withdrawAmount, serviceCharge and taxFee here, so editing one does not update the others.
     */
    private BigDecimal withdrawAmount;		//提现金额
    private BigDecimal serviceCharge;		//手续费
    private BigDecimal taxFee;		//税费
    private BigDecimal realWithdrawAmount;		//实际到账金额
    /**
     * Kept as a text code, so compare it with equals on the exact string; a leading zero is part
     * of the value.
     */
    private String status;		//状态 01/02/09

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public BigDecimal getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(BigDecimal withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public BigDecimal getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(BigDecimal serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public BigDecimal getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(BigDecimal taxFee) {
        this.taxFee = taxFee;
    }

    public BigDecimal getRealWithdrawAmount() {
        return realWithdrawAmount;
    }

    public void setRealWithdrawAmount(BigDecimal realWithdrawAmount) {
        this.realWithdrawAmount = realWithdrawAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
