/*
 * Holds the main order of a bank-acceptance bill discount, from the price query through bank
 * acceptance, review and completion, with each stage's time kept as a string. It nests the item
 * order, which holds the bank-side details, two discount account records and the list of quoting
 * banks. HandleBankOnlineFragment reads the nested item order through its host to fill its screen.
 * The class is Serializable, so Java serialization of an instance throws NotSerializableException
 * if any of the nested types is not Serializable and its field is non-null.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 银票贴现主订单
 */
public class TieXianMainOrder implements Serializable {
    private Long id;		//主键ID
    private String orderNo;		//订单编号
    /**
     * By the field note, the status takes the codes 0, 10, 30, 40 and 99; they are kept as
     * strings, so callers must compare with equals.
     */
    private String status;		//订单状态 0/10/30/40/99
    private String acceptorBankName;		//承兑人开户行
    /**
     * Null until set; BigDecimal keeps the exact decimal value of the face amount.
     */
    private BigDecimal billAmount;		//票面金额
    private String billFile;		//票据图片
    private String dueDate;		//到期日
    /**
     * The days to maturity are stored as a string next to dueDate, not worked out from it, so the
     * two can disagree if only one is updated.
     */
    private String dueDays;		//剩余天数
    /**
     * These five timestamps, from the price query to the end time, each mark one stage of the
     * order and stay null for stages not reached.
     */
    private String queryRateTime;		//询价时间
    private String userOrderTime;		//下单时间
    private String bankAcceptTime;		//银行受理时间
    private String checkTime;		//审核时间
    private String endTime;		//完成时间
    private String serviceChargeStatus;		//服务费状态
    /**
     * The nested item order carries the bank name, bank code, discount rate and amount shown on
     * the online-banking step; a null here makes that screen fall back to a generic tip.
     */
    private TieXianItemOrder discountSyncOrderDto;		//贴现项信息
    /**
     * acctDto and discountAcctDto share the same type and note; they are separate fields, so
     * setting one leaves the other unchanged.
     */
    private DiscountAcctInfo acctDto;		//贴现账户
    private DiscountAcctInfo discountAcctDto;		//贴现账户
    /**
     * Banks that offered a quote for this bill; null until set.
     */
    private List<DiscountBankInfo> bankList;		//报价银行列表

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

    public String getAcceptorBankName() {
        return acceptorBankName;
    }

    public void setAcceptorBankName(String acceptorBankName) {
        this.acceptorBankName = acceptorBankName;
    }

    public BigDecimal getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillFile() {
        return billFile;
    }

    public void setBillFile(String billFile) {
        this.billFile = billFile;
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

    public String getQueryRateTime() {
        return queryRateTime;
    }

    public void setQueryRateTime(String queryRateTime) {
        this.queryRateTime = queryRateTime;
    }

    public String getUserOrderTime() {
        return userOrderTime;
    }

    public void setUserOrderTime(String userOrderTime) {
        this.userOrderTime = userOrderTime;
    }

    public String getBankAcceptTime() {
        return bankAcceptTime;
    }

    public void setBankAcceptTime(String bankAcceptTime) {
        this.bankAcceptTime = bankAcceptTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getServiceChargeStatus() {
        return serviceChargeStatus;
    }

    public void setServiceChargeStatus(String serviceChargeStatus) {
        this.serviceChargeStatus = serviceChargeStatus;
    }

    public TieXianItemOrder getDiscountSyncOrderDto() {
        return discountSyncOrderDto;
    }

    public void setDiscountSyncOrderDto(TieXianItemOrder discountSyncOrderDto) {
        this.discountSyncOrderDto = discountSyncOrderDto;
    }

    public DiscountAcctInfo getAcctDto() {
        return acctDto;
    }

    public void setAcctDto(DiscountAcctInfo acctDto) {
        this.acctDto = acctDto;
    }

    public DiscountAcctInfo getDiscountAcctDto() {
        return discountAcctDto;
    }

    public void setDiscountAcctDto(DiscountAcctInfo discountAcctDto) {
        this.discountAcctDto = discountAcctDto;
    }

    public List<DiscountBankInfo> getBankList() {
        return bankList;
    }

    public void setBankList(List<DiscountBankInfo> bankList) {
        this.bankList = bankList;
    }
}
