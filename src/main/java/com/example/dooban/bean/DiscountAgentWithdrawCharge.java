/*
 * Holds one payout destination for an agent's commission: the method code with its display name,
 * the receiving account number and holder name, and a bank name and number.
 */
package com.example.dooban.bean;

/**
 * 代理商佣金收款方式
 */
public class DiscountAgentWithdrawCharge {
    /**
     * The code and collectionTypeName are set separately, so the name can disagree with the code.
     */
    private String collectionType;		//收款方式 zfb/wx/pob/eob
    private String collectionTypeName;		//收款方式名称
    /**
     * Kept as text so that account numbers keep their leading zeros; it is not validated here.
     */
    private String payNum;		//收款账号
    private String acctName;		//户名
    private String bankName;		//开户行名称
    private String bankCode;		//开户行号

    public String getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public String getCollectionTypeName() {
        return collectionTypeName;
    }

    public void setCollectionTypeName(String collectionTypeName) {
        this.collectionTypeName = collectionTypeName;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
