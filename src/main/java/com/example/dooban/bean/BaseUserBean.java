/*
 * Holds the signed-in user's profile, balances and agent data as a mutable bean. Because it is
 * Serializable, it can be written out and read back as a whole, which also requires a non-null
 * DiscountAgent to be serializable. No serialVersionUID is declared, so adding or removing a field
 * changes the computed one, and older serialized copies then fail to load.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 登录用户信息
 */
public class BaseUserBean implements Serializable {
    /**
     * The user id is a String here, while DiscountAcctInfo and DiscountAgentCustomer keep userId
     * as Long, so matching them needs a conversion.
     */
    private String userId;		//用户ID
    private String userName;		//用户名（手机号）
    private String myName;		//昵称
    private String sex;		//性别 M/F
    private String email;		//邮箱
    private String mobileNo;		//手机号
    private String headPhoto;		//头像文件名
    private String busWholename;		//所属公司
    /**
     * The class keeps balance and balanceGive apart and never sums them; a caller wanting a total
     * must add the two itself.
     */
    private BigDecimal balance;		//余额
    private BigDecimal balanceGive;		//赠送余额
    /**
     * A Boolean wrapper: null means not yet set, and unboxing it into a boolean while null throws
     * NullPointerException.
     */
    private Boolean signPrivacyAgreementFlag;		//是否已同意隐私协议
    private DiscountAgent discountAgent;		//代理商信息

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getBusWholename() {
        return busWholename;
    }

    public void setBusWholename(String busWholename) {
        this.busWholename = busWholename;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getBalanceGive() {
        return balanceGive;
    }

    public void setBalanceGive(BigDecimal balanceGive) {
        this.balanceGive = balanceGive;
    }

    public Boolean getSignPrivacyAgreementFlag() {
        return signPrivacyAgreementFlag;
    }

    public void setSignPrivacyAgreementFlag(Boolean signPrivacyAgreementFlag) {
        this.signPrivacyAgreementFlag = signPrivacyAgreementFlag;
    }

    public DiscountAgent getDiscountAgent() {
        return discountAgent;
    }

    public void setDiscountAgent(DiscountAgent discountAgent) {
        this.discountAgent = discountAgent;
    }
}
