/*
 * One option row for bank selection: code and desc serve a plain bank list, while the head-office
 * and branch name/number pairs serve a branch lookup. No field is derived from another, so
 * whichever fields the source does not fill stay null until set.
 */
package com.example.dooban.bean;

/**
 * 银行/支行选项（支持银行列表与支行查询）
 */
public class BankModel {
    private String code;		//银行编码
    private String desc;		//银行描述
    private String bankName;		//总行名称
    private String bankNo;		//总行行号
    private String branchName;		//支行名称
    /**
     * The branch number is kept as a String, so any leading zeros are preserved.
     */
    private String branchNo;		//支行行号

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }
}
