/*
 * Holds one discounted-bill record as a serializable bean: each field has a getter that returns it
 * and a setter that stores the argument unchanged, with no validation, defaults or derived values.
 * Amounts and rates are BigDecimal, but the two due-date fields are plain text, so callers do any
 * parsing or formatting. No serialVersionUID is declared, so Java serialization derives one from
 * the class shape. Adding, removing or retyping a field changes that id and stops previously
 * serialized instances from being read back.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class TicketDiscountInfor implements Serializable {
    /**
     * 票据贴现信息
     */
    private Long pkId;
    /**
     * The id is a boxed Long and stays null until set. Compare it with equals rather than ==,
     * because == on Long only matches reliably for cached small values (-128 to 127).
     */
    private Long userId;
    private String orderDetailNo;
    /**
     * 京东用户ID
     */
    private String platformUserId;
    /**
     * 银行编码
     */
    private String bankCode;
    /**
     * Kept apart from acceptorBankName, and the class never checks that the code and the name
     * refer to the same bank, so callers must set both together.
     */
    private String acceptorBankCnasp;

    private String acceptorBankName;

    /**
     * 票据编号
     */
    private String draftNo;
    /**
     * 票据图片
     */
    private String picFileName;
    /**
     * maturityDate and ticketDueDay are free text with no format enforced here. Sorting them as
     * strings only gives date order if every value uses the same zero-padded year-month-day
     * pattern.
     */
    private String maturityDate;
    private String ticketDueDay;
    /**
     * Compare amounts with compareTo, not equals: equals also compares scale, so 100.0 and 100.00
     * are unequal under equals but compareTo returns 0.
     */
    private BigDecimal draftAmount;
    //我行批贴状态
    private String rateStatus;
    /**
     * statusDesc is never derived from rateStatus, so setting one leaves the other stale unless
     * the caller updates both.
     */
    private String statusDesc;
    //订单状态
    private String orderStatus;
    /**
     * orderStatusDesc is likewise independent of orderStatus and must be set alongside it.
     */
    private String orderStatusDesc;

    /**
     * discountRate, discountAmount, interest, jdFeeAmount and serviceCharge are stored as given.
     * Nothing here computes one from another or from draftAmount, so keeping them consistent is up
     * to whoever fills the bean.
     */
    private BigDecimal discountRate;
    private BigDecimal discountAmount;
    private BigDecimal interest;
    private BigDecimal jdFeeAmount;
    private BigDecimal serviceCharge;


    /**
     * 开户银行name
     */
    private String bankName;
    /**
     * 开户银行备注信息
     */
    private String bankRemark;
    /**
     * 修改时间
     */
    private Date updateTime;
    /**
     * Holds one string; any splitting into several addresses is left to callers.
     */
    private String mybankDiscountUrl;

    /**
     * 选中状态
     */
    private Boolean checked;

    public Long getPkId() {
        return pkId;
    }

    public void setPkId(Long pkId) {
        this.pkId = pkId;
    }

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

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAcceptorBankCnasp() {
        return acceptorBankCnasp;
    }

    public void setAcceptorBankCnasp(String acceptorBankCnasp) {
        this.acceptorBankCnasp = acceptorBankCnasp;
    }

    public String getAcceptorBankName() {
        return acceptorBankName;
    }

    public void setAcceptorBankName(String acceptorBankName) {
        this.acceptorBankName = acceptorBankName;
    }

    public String getDraftNo() {
        return draftNo;
    }

    public void setDraftNo(String draftNo) {
        this.draftNo = draftNo;
    }

    public String getPicFileName() {
        return picFileName;
    }

    public void setPicFileName(String picFileName) {
        this.picFileName = picFileName;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public String getTicketDueDay() {
        return ticketDueDay;
    }

    public void setTicketDueDay(String ticketDueDay) {
        this.ticketDueDay = ticketDueDay;
    }

    public BigDecimal getDraftAmount() {
        return draftAmount;
    }

    public void setDraftAmount(BigDecimal draftAmount) {
        this.draftAmount = draftAmount;
    }

    public String getRateStatus() {
        return rateStatus;
    }

    public void setRateStatus(String rateStatus) {
        this.rateStatus = rateStatus;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getInterest() {
        return interest;
    }

    public void setInterest(BigDecimal interest) {
        this.interest = interest;
    }

    public BigDecimal getJdFeeAmount() {
        return jdFeeAmount;
    }

    public void setJdFeeAmount(BigDecimal jdFeeAmount) {
        this.jdFeeAmount = jdFeeAmount;
    }

    public BigDecimal getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(BigDecimal serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankRemark() {
        return bankRemark;
    }

    public void setBankRemark(String bankRemark) {
        this.bankRemark = bankRemark;
    }

    /**
     * Returns the same Date object the field holds, and setUpdateTime keeps the caller's
     * reference, so calling setTime on either side changes this bean too.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Single-line accessor pair; it behaves exactly like the multi-line ones above.
     */
    public String getMybankDiscountUrl() { return mybankDiscountUrl; }

    public void setMybankDiscountUrl(String mybankDiscountUrl) { this.mybankDiscountUrl = mybankDiscountUrl; }

    /**
     * Returns a boxed Boolean that is null until set. Using it directly in an if condition unboxes
     * it and throws NullPointerException in that case.
     */
    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
