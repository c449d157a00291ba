/*
 * Describes one discount line item as a serializable bean whose private fields have getters and
 * setters that only read and assign, with no checks or derived values. Amounts come in three
 * parallel groups (activ*, orig*, real*) plus serviceCharge. The class never computes one group
 * from another, so whoever fills the bean keeps them consistent. Two nested order objects and a
 * DiscountAcctInfo are held by reference beside flat bank and account fields, and nothing here
 * synchronizes the two. Serializing an instance also writes any non-null nested object, which must
 * then implement Serializable or writing fails with NotSerializableException.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 贴现项信息
 */
public class TieXianItemOrder implements Serializable {

    //id
    private Long id;

    //贴现申请单ID
    private Long discountOrderId;

    /**
     * userId and acctId are boxed Longs, null until set. Compare them with equals, because == only
     * matches reliably for small cached values.
     */
    private Long userId;
    /**
     * acctId and acctDto are set independently, so changing one does not update the other.
     */
    private Long acctId;

    //贴现渠道
    private String discountChannel;
    /**
     * Kept as text, so any date comparison or arithmetic needs parsing with the pattern the
     * producer used.
     */
    private String dueDate;
    /**
     * The day count is a String, so callers must parse it before arithmetic. Integer.parseInt on
     * blank or non-numeric text throws NumberFormatException.
     */
    private String dueDays;
    //银行编码
    private String bankCode;
    //银行名称
    private String bankName;

    //票据图片地址地址  ;隔开
    private String mybankDiscountUrl;
    //订单编号
    private String billNo;
    //承兑人开户行
    private String acceptorBankNum;
    //承兑人开户行
    private String acceptorBankName;
    /**
     * Unlike the Date updateTime in TicketDiscountInfor, this one is a String. Converting between
     * the two needs a format pattern both sides agree on.
     */
    private String updateTime;

    //票面金额
    private BigDecimal billAmount;
    /**
     * billFile is stored apart from mybankDiscountUrl, and neither value is derived from the
     * other.
     */
    private String billFile;

    //物资银行
    private String discountBankName;
    //物资银行账号
    private String discountBankNum;
    //物资银行状态
    private String discountAcctBankStatus;
    //物资银行状态描述
    private String discountAcctBankStatusDesc;

    //批贴申请最新活动利率
    private BigDecimal activDiscountRate;
    //活动批贴金额
    private BigDecimal activDiscountAmount;
    //日利息
    private BigDecimal activInterest;
    //净到手
    private BigDecimal activProfit;
    //批贴申请原始利率
    private BigDecimal origDiscountRate;
    //原始批贴金额
    private BigDecimal origDiscountAmount;
    //原始日利息
    private BigDecimal origInterest;
    //毛利润
    private BigDecimal origProfit;

    //贴现申请利率
    private BigDecimal realDiscountRate;
    //贴现申请金额
    private BigDecimal realDiscountAmount;

    //贴现活动
    private String discountActivityInfo;

    //贴现服务费
    private BigDecimal serviceCharge;

    //贴现申请状态
    private String status;
    //贴现订单状态描述
    private String statusDesc;
    //利率状态
    private String rateStatus;
    //利率状态描述
    private String rateStatusDesc;

    //失败原因
    private String failReason;
    //创建时间
    private String createTime;

    //京东支付信息
    private TieXianItemOrderJd discountSyncOrderJdDto;
    //cib支付信息
    private TieXianItemOrderCib discountSyncOrderCibDto;

    //mybank状态
    private String bankInfoStr;
    //数据位置
    private int position;
    /**
     * The primitive defaults to false. With accessors isQuery() and setQuery(), bean tools see the
     * property as "query".
     */
    private boolean isQuery;
    /**
     * Held by reference alongside the flat discountBank* fields, which are not filled from it.
     */
    private DiscountAcctInfo acctDto;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDiscountOrderId() {
        return discountOrderId;
    }

    public void setDiscountOrderId(Long discountOrderId) {
        this.discountOrderId = discountOrderId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getAcctId() {
        return acctId;
    }

    public void setAcctId(Long acctId) {
        this.acctId = acctId;
    }

    public String getDiscountChannel() {
        return discountChannel;
    }

    public void setDiscountChannel(String discountChannel) {
        this.discountChannel = discountChannel;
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

    public String getMybankDiscountUrl() {
        return mybankDiscountUrl;
    }

    public void setMybankDiscountUrl(String mybankDiscountUrl) {
        this.mybankDiscountUrl = mybankDiscountUrl;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getAcceptorBankNum() {
        return acceptorBankNum;
    }

    public void setAcceptorBankNum(String acceptorBankNum) {
        this.acceptorBankNum = acceptorBankNum;
    }

    public String getAcceptorBankName() {
        return acceptorBankName;
    }

    public void setAcceptorBankName(String acceptorBankName) {
        this.acceptorBankName = acceptorBankName;
    }

    /**
     * Compare bill amounts with compareTo, since BigDecimal.equals also checks scale and treats
     * 5.0 and 5.00 as different.
     */
    public BigDecimal getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Returns the stored text unchanged; no format is guaranteed.
     */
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

    public String getBillFile() {
        return billFile;
    }

    public void setBillFile(String billFile) {
        this.billFile = billFile;
    }

    /**
     * The activ* group is stored as supplied, with no scale or rounding applied. The activ* and
     * orig* values for the same field can differ, and the bean keeps both.
     */
    public BigDecimal getActivDiscountRate() {
        return activDiscountRate;
    }

    public void setActivDiscountRate(BigDecimal activDiscountRate) {
        this.activDiscountRate = activDiscountRate;
    }

    public BigDecimal getActivDiscountAmount() {
        return activDiscountAmount;
    }

    public void setActivDiscountAmount(BigDecimal activDiscountAmount) {
        this.activDiscountAmount = activDiscountAmount;
    }

    public BigDecimal getActivInterest() {
        return activInterest;
    }

    public void setActivInterest(BigDecimal activInterest) {
        this.activInterest = activInterest;
    }

    public BigDecimal getActivProfit() {
        return activProfit;
    }

    public void setActivProfit(BigDecimal activProfit) {
        this.activProfit = activProfit;
    }

    /**
     * The orig* group sits beside the activ* group and is never recomputed when the activ* values
     * change.
     */
    public BigDecimal getOrigDiscountRate() {
        return origDiscountRate;
    }

    public void setOrigDiscountRate(BigDecimal origDiscountRate) {
        this.origDiscountRate = origDiscountRate;
    }

    public BigDecimal getOrigDiscountAmount() {
        return origDiscountAmount;
    }

    public void setOrigDiscountAmount(BigDecimal origDiscountAmount) {
        this.origDiscountAmount = origDiscountAmount;
    }

    public BigDecimal getOrigInterest() {
        return origInterest;
    }

    public void setOrigInterest(BigDecimal origInterest) {
        this.origInterest = origInterest;
    }

    public BigDecimal getOrigProfit() {
        return origProfit;
    }

    public void setOrigProfit(BigDecimal origProfit) {
        this.origProfit = origProfit;
    }

    /**
     * realDiscountRate and realDiscountAmount are a third independent pair. Which group applies is
     * decided outside this class.
     */
    public BigDecimal getRealDiscountRate() {
        return realDiscountRate;
    }

    public void setRealDiscountRate(BigDecimal realDiscountRate) {
        this.realDiscountRate = realDiscountRate;
    }

    public BigDecimal getRealDiscountAmount() {
        return realDiscountAmount;
    }

    public void setRealDiscountAmount(BigDecimal realDiscountAmount) {
        this.realDiscountAmount = realDiscountAmount;
    }

    public String getDiscountActivityInfo() {
        return discountActivityInfo;
    }

    public void setDiscountActivityInfo(String discountActivityInfo) {
        this.discountActivityInfo = discountActivityInfo;
    }

    /**
     * serviceCharge is not subtracted from any amount here, so net figures must be computed by the
     * caller.
     */
    public BigDecimal getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(BigDecimal serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * status and statusDesc are set separately, so a status change needs a matching description
     * update.
     */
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

    /**
     * rateStatus and rateStatusDesc likewise change only together when the caller sets both.
     */
    public String getRateStatus() {
        return rateStatus;
    }

    public void setRateStatus(String rateStatus) {
        this.rateStatus = rateStatus;
    }

    public String getRateStatusDesc() {
        return rateStatusDesc;
    }

    public void setRateStatusDesc(String rateStatusDesc) {
        this.rateStatusDesc = rateStatusDesc;
    }

    /**
     * failReason is null until set, so callers should not assume text is present for failed items.
     */
    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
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

    /**
     * Returns the same nested object the field holds, so changes made through it affect this item.
     */
    public TieXianItemOrderJd getDiscountSyncOrderJdDto() {
        return discountSyncOrderJdDto;
    }

    public void setDiscountSyncOrderJdDto(TieXianItemOrderJd discountSyncOrderJdDto) {
        this.discountSyncOrderJdDto = discountSyncOrderJdDto;
    }

    /**
     * Same by-reference behaviour as the other nested order getter; null until set.
     */
    public TieXianItemOrderCib getDiscountSyncOrderCibDto() {
        return discountSyncOrderCibDto;
    }

    public void setDiscountSyncOrderCibDto(TieXianItemOrderCib discountSyncOrderCibDto) {
        this.discountSyncOrderCibDto = discountSyncOrderCibDto;
    }

    public String getDiscountBankName() {
        return discountBankName;
    }

    public void setDiscountBankName(String discountBankName) {
        this.discountBankName = discountBankName;
    }

    public String getDiscountBankNum() {
        return discountBankNum;
    }

    public void setDiscountBankNum(String discountBankNum) {
        this.discountBankNum = discountBankNum;
    }

    public String getDiscountAcctBankStatus() {
        return discountAcctBankStatus;
    }

    public void setDiscountAcctBankStatus(String discountAcctBankStatus) {
        this.discountAcctBankStatus = discountAcctBankStatus;
    }

    public String getDiscountAcctBankStatusDesc() {
        return discountAcctBankStatusDesc;
    }

    public void setDiscountAcctBankStatusDesc(String discountAcctBankStatusDesc) {
        this.discountAcctBankStatusDesc = discountAcctBankStatusDesc;
    }

    /**
     * bankInfoStr holds a single string with no structure enforced.
     */
    public String getBankInfoStr() {
        return bankInfoStr;
    }

    public void setBankInfoStr(String bankInfoStr) {
        this.bankInfoStr = bankInfoStr;
    }

    /**
     * As a primitive int, position is 0 until set, so an unset position cannot be told from the
     * first slot.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isQuery() {
        return isQuery;
    }

    /**
     * The field isQuery is assigned from the parameter query; no this. is needed because the names
     * differ.
     */
    public void setQuery(boolean query) {
        isQuery = query;
    }

    public DiscountAcctInfo getAcctDto() {
        return acctDto;
    }

    /**
     * Stores the caller's DiscountAcctInfo reference as is; later changes to that object show
     * through getAcctDto.
     */
    public void setAcctDto(DiscountAcctInfo acctDto) {
        this.acctDto = acctDto;
    }
}
