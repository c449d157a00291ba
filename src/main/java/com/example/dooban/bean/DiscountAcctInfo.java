/*
 * Bundles everything about one corporate discount account: review state, business licence data,
 * legal representative and handling person details, settlement bank account, statistics and three
 * sign-up lists. It is a mutable Serializable bean whose accessors store and return values
 * unchanged; no field is validated, derived or copied. The same type is nested in
 * CpTieXianMainOrder and in AgentCustomerInfo's account list, so adding or renaming a field
 * affects all those places.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 贴现账户信息
 */
public class DiscountAcctInfo implements Serializable {
    private Long id;		//主键ID
    /**
     * userId is a Long here, unlike the String userId in BaseUserBean.
     */
    private Long userId;		//用户ID
    /**
     * status is free text. rejectReason is set independently and is not cleared when status
     * changes.
     */
    private String status;		//账户状态
    private String rejectReason;		//驳回原因
    private String corpName;		//企业名称
    private String blicNo;		//统一社会信用代码
    private String blicAddress;		//营业执照地址
    private String blicScope;		//经营范围
    private String blicExpiryDate;		//营业执照到期日
    /**
     * Kept as a string, not a number, so parse it before any arithmetic.
     */
    private String registeredCapital;		//注册资本
    /**
     * Each image field is one string that this class never opens or checks.
     */
    private String blicPicOss;		//营业执照图片
    private String lepName;		//法人姓名
    /**
     * Certificate numbers and mobile numbers are strings, so leading zeros and any non-digit
     * characters are kept unchanged.
     */
    private String lepCertNo;		//法人身份证号
    private String lepCertExpiryDate;		//法人身份证到期日
    private String lepMobile;		//法人手机号
    private String lepPicAOss;		//法人身份证正面
    private String lepPicBOss;		//法人身份证反面
    /**
     * The handling person's fields mirror the legal representative's one for one and are filled
     * separately, even when both refer to the same person.
     */
    private String aupName;		//经办人姓名
    private String aupCertNo;		//经办人身份证号
    private String aupCertExpiryDate;		//经办人身份证到期日
    private String aupMobile;		//经办人手机号
    private String aupPicAOss;		//经办人身份证正面
    private String aupPicBOss;		//经办人身份证反面
    /**
     * The head-office and branch name/number pairs are four independent strings; nothing ties a
     * branch to its bank.
     */
    private String bankName;		//开户总行名称
    private String bankNo;		//开户总行行号
    private String branchBankName;		//开户支行名称
    private String branchBankNo;		//开户支行行号
    /**
     * The account number is a string, which preserves leading zeros and lengths beyond the range
     * of long.
     */
    private String acctNo;		//对公账号
    /**
     * This code is kept as text next to the bank fields; the class does not check it against
     * bankNo or bankName.
     */
    private String cpcnSupportBank;		//中金支持银行编码
    /**
     * The statistics object is handed out by reference through the getter, not copied.
     */
    private DiscountAcctStatistics statistics;		//账户统计
    /**
     * bankList, cpList and creditList share the element type DiscountBankInfo but are separate
     * lists, and an entry in one is not added to the others. Each getter returns the stored list
     * itself, so adding to it changes this object. Each list is null until set.
     */
    private List<DiscountBankInfo> bankList;		//银票签约银行列表
    private List<DiscountBankInfo> cpList;		//商票签约通道列表
    private List<DiscountBankInfo> creditList;		//签约列表
    /**
     * Nothing else in the class reads this flag; it stays null until setChecked is called.
     */
    private Boolean checked;		//列表选中状态（仅界面使用）

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getBlicNo() {
        return blicNo;
    }

    public void setBlicNo(String blicNo) {
        this.blicNo = blicNo;
    }

    public String getBlicAddress() {
        return blicAddress;
    }

    public void setBlicAddress(String blicAddress) {
        this.blicAddress = blicAddress;
    }

    public String getBlicScope() {
        return blicScope;
    }

    public void setBlicScope(String blicScope) {
        this.blicScope = blicScope;
    }

    public String getBlicExpiryDate() {
        return blicExpiryDate;
    }

    public void setBlicExpiryDate(String blicExpiryDate) {
        this.blicExpiryDate = blicExpiryDate;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getBlicPicOss() {
        return blicPicOss;
    }

    public void setBlicPicOss(String blicPicOss) {
        this.blicPicOss = blicPicOss;
    }

    public String getLepName() {
        return lepName;
    }

    public void setLepName(String lepName) {
        this.lepName = lepName;
    }

    public String getLepCertNo() {
        return lepCertNo;
    }

    public void setLepCertNo(String lepCertNo) {
        this.lepCertNo = lepCertNo;
    }

    public String getLepCertExpiryDate() {
        return lepCertExpiryDate;
    }

    public void setLepCertExpiryDate(String lepCertExpiryDate) {
        this.lepCertExpiryDate = lepCertExpiryDate;
    }

    public String getLepMobile() {
        return lepMobile;
    }

    public void setLepMobile(String lepMobile) {
        this.lepMobile = lepMobile;
    }

    public String getLepPicAOss() {
        return lepPicAOss;
    }

    public void setLepPicAOss(String lepPicAOss) {
        this.lepPicAOss = lepPicAOss;
    }

    public String getLepPicBOss() {
        return lepPicBOss;
    }

    public void setLepPicBOss(String lepPicBOss) {
        this.lepPicBOss = lepPicBOss;
    }

    public String getAupName() {
        return aupName;
    }

    public void setAupName(String aupName) {
        this.aupName = aupName;
    }

    public String getAupCertNo() {
        return aupCertNo;
    }

    public void setAupCertNo(String aupCertNo) {
        this.aupCertNo = aupCertNo;
    }

    public String getAupCertExpiryDate() {
        return aupCertExpiryDate;
    }

    public void setAupCertExpiryDate(String aupCertExpiryDate) {
        this.aupCertExpiryDate = aupCertExpiryDate;
    }

    public String getAupMobile() {
        return aupMobile;
    }

    public void setAupMobile(String aupMobile) {
        this.aupMobile = aupMobile;
    }

    public String getAupPicAOss() {
        return aupPicAOss;
    }

    public void setAupPicAOss(String aupPicAOss) {
        this.aupPicAOss = aupPicAOss;
    }

    public String getAupPicBOss() {
        return aupPicBOss;
    }

    public void setAupPicBOss(String aupPicBOss) {
        this.aupPicBOss = aupPicBOss;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public String getBranchBankNo() {
        return branchBankNo;
    }

    public void setBranchBankNo(String branchBankNo) {
        this.branchBankNo = branchBankNo;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public String getCpcnSupportBank() {
        return cpcnSupportBank;
    }

    public void setCpcnSupportBank(String cpcnSupportBank) {
        this.cpcnSupportBank = cpcnSupportBank;
    }

    public DiscountAcctStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(DiscountAcctStatistics statistics) {
        this.statistics = statistics;
    }

    public List<DiscountBankInfo> getBankList() {
        return bankList;
    }

    public void setBankList(List<DiscountBankInfo> bankList) {
        this.bankList = bankList;
    }

    public List<DiscountBankInfo> getCpList() {
        return cpList;
    }

    public void setCpList(List<DiscountBankInfo> cpList) {
        this.cpList = cpList;
    }

    public List<DiscountBankInfo> getCreditList() {
        return creditList;
    }

    public void setCreditList(List<DiscountBankInfo> creditList) {
        this.creditList = creditList;
    }

    /**
     * Returns the wrapper, so an unset flag reads as null rather than false.
     */
    public Boolean isChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
