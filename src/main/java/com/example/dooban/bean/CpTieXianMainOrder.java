/*
 * Represents one commercial bill discount order: identifiers, status, dates, the bill's face data,
 * the discount figures, and the signed channel and discount account it belongs to. It is a plain
 * holder, and every amount, date and description is set from outside; none is computed from
 * another field. Unlike its nested CreditChannel and DiscountAcctInfo, this class is not
 * Serializable.
 */
package com.example.dooban.bean;

import java.math.BigDecimal;

/**
 * 商票贴现订单
 */
public class CpTieXianMainOrder {
    private Long id;		//主键ID
    private String orderNo;		//订单编号
    /**
     * status and statusDesc are set separately, so nothing keeps the description in step with the
     * code.
     */
    private String status;		//状态 PROCESS/SUCCESS/CANCEL
    private String statusDesc;		//状态描述
    /**
     * Dates and times stay as the strings supplied; no format is enforced or parsed here.
     */
    private String createTime;		//创建时间
    private String applyOrderTime;		//申请时间
    private String billPic;		//票据图片
    private String acceptorName;		//承兑人
    private BigDecimal billAmount;		//票面金额
    private String dueDate;		//到期日
    /**
     * Held as text, not a number, so any arithmetic on the remaining days needs parsing first, and
     * parsing fails on a non-numeric value.
     */
    private String dueDays;		//剩余天数
    /**
     * The rate and amounts use BigDecimal to avoid binary rounding; compare them with compareTo,
     * because equals treats 3.5 and 3.50 as different.
     */
    private BigDecimal discountRate;		//贴现利率
    private BigDecimal discountAmount;		//贴现金额
    private BigDecimal discountInterest;		//贴现利息
    private BigDecimal discountMsw;		//每十万扣息
    private String discountTypeDesc;		//贴现方式描述
    /**
     * This order holds its own CreditChannel object. DiscountBankInfo also holds one, and this
     * class does not link the two.
     */
    private CreditChannel creditChannel;		//签约通道
    /**
     * The getter returns the stored account object itself, so changes made through it are visible
     * in this order.
     */
    private DiscountAcctInfo acct;		//贴现账户

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApplyOrderTime() {
        return applyOrderTime;
    }

    public void setApplyOrderTime(String applyOrderTime) {
        this.applyOrderTime = applyOrderTime;
    }

    public String getBillPic() {
        return billPic;
    }

    public void setBillPic(String billPic) {
        this.billPic = billPic;
    }

    public String getAcceptorName() {
        return acceptorName;
    }

    public void setAcceptorName(String acceptorName) {
        this.acceptorName = acceptorName;
    }

    public BigDecimal getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDueDays() {
        return dueDays;
    }

    public void setDueDays(String dueDays) {
        this.dueDays = dueDays;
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

    public BigDecimal getDiscountInterest() {
        return discountInterest;
    }

    public void setDiscountInterest(BigDecimal discountInterest) {
        this.discountInterest = discountInterest;
    }

    public BigDecimal getDiscountMsw() {
        return discountMsw;
    }

    public void setDiscountMsw(BigDecimal discountMsw) {
        this.discountMsw = discountMsw;
    }

    public String getDiscountTypeDesc() {
        return discountTypeDesc;
    }

    public void setDiscountTypeDesc(String discountTypeDesc) {
        this.discountTypeDesc = discountTypeDesc;
    }

    public CreditChannel getCreditChannel() {
        return creditChannel;
    }

    public void setCreditChannel(CreditChannel creditChannel) {
        this.creditChannel = creditChannel;
    }

    public DiscountAcctInfo getAcct() {
        return acct;
    }

    public void setAcct(DiscountAcctInfo acct) {
        this.acct = acct;
    }
}
