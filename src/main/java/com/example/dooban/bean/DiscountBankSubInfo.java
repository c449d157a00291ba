/*
 * A serializable record of one user's link to one bank: bank identity, credit and account-opening
 * status codes with their display texts, the used ticket amount, channel and audit details. Every
 * method gets or sets a single field; there is no validation, defaulting or mapping between a code
 * and its text.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The class adds no behavior, so any status transition rules live wherever these fields are set.
 */
public class DiscountBankSubInfo implements Serializable{
    private Long id;		//主键ID
    private Long bankId;		//银行ID
    private String bankCode;		//银行代码
    private String bankName;		//银行名称
    private Long creditId;		//授信信息ID
    private String creditStatus;		//授信状态
    /**
     * The credit status, account-opening status and bank channel each have a raw code field and a
     * display text field; the setters are independent, so the text goes stale if only the code is
     * updated.
     */
    private String creditStatusStr;		//授信状态
    private String acctOpenStatus;		//开户状态
    private String acctOpenStatusStr;		//开户状态
    private String rejectDesc;		//驳回原因描述
    private String platformUserId;		//平台用户ID
    /**
     * A nullable BigDecimal; it reads null, not zero, until it is set.
     */
    private BigDecimal identAmt;		//已使用的票据金额
    private String protocolPic;		//协议图片
    /**
     * Stores the field under this spelling, so code that binds by property name must use
     * getRecommenedCode/setRecommenedCode.
     */
    private String recommenedCode;		//推荐码
    private String bankChannelType;		//银行通路
    private String bankChannelTypeStr;		//银行通路
    private String remark;		//备注
    private String createTime;		//创建时间
    private String updateTime;		//更新时间

    //审核信息
    private String rejectReason;
    /**
     * rejectReason and auditTime are separate from rejectDesc and updateTime; nothing copies one
     * into the other.
     */
    private String auditTime;
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBankId() {
        return bankId;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public Long getCreditId() {
        return creditId;
    }

    public void setCreditId(Long creditId) {
        this.creditId = creditId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(String creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getCreditStatusStr() {
        return creditStatusStr;
    }

    public void setCreditStatusStr(String creditStatusStr) {
        this.creditStatusStr = creditStatusStr;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public String getRecommenedCode() {
        return recommenedCode;
    }

    public void setRecommenedCode(String recommenedCode) {
        this.recommenedCode = recommenedCode;
    }

    public String getProtocolPic() {
        return protocolPic;
    }

    public void setProtocolPic(String protocolPic) {
        this.protocolPic = protocolPic;
    }

    public BigDecimal getIdentAmt() {
        return identAmt;
    }

    public void setIdentAmt(BigDecimal identAmt) {
        this.identAmt = identAmt;
    }

    public String getBankChannelType() {
        return bankChannelType;
    }

    public void setBankChannelType(String bankChannelType) {
        this.bankChannelType = bankChannelType;
    }

    public String getBankChannelTypeStr() {
        return bankChannelTypeStr;
    }

    public void setBankChannelTypeStr(String bankChannelTypeStr) {
        this.bankChannelTypeStr = bankChannelTypeStr;
    }

    public String getAcctOpenStatus() {
        return acctOpenStatus;
    }

    public void setAcctOpenStatus(String acctOpenStatus) {
        this.acctOpenStatus = acctOpenStatus;
    }

    public String getAcctOpenStatusStr() {
        return acctOpenStatusStr;
    }

    public void setAcctOpenStatusStr(String acctOpenStatusStr) {
        this.acctOpenStatusStr = acctOpenStatusStr;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }
}
