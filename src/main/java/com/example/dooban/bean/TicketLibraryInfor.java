/*
 * Carries one entry of a bill-library list as a serializable bean whose getters and setters only
 * read and write their backing fields. The explicit serialVersionUID keeps compatible changes,
 * such as adding a field, readable against older serialized data, as long as the constant stays
 * the same. Money and rate values are primitive doubles and dates are strings, so the class does
 * no arithmetic, parsing or checking. The image list and the BaseUserBean are held by reference.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.util.List;

public class TicketLibraryInfor implements Serializable {
    /**
     * <pre>
     *     票据库(票据库列表时用到)
     * </pre>
     */
    private static final long serialVersionUID = 5886499995801872890L;

    /**
     * status accepts any string; the class enforces no fixed set of values.
     */
    private String status;
    /**
     * userId is a String here, while the other beans in this package use Long, so moving ids
     * between them needs explicit parsing or formatting.
     */
    private String userId;
    private String acceptId;//票据id
    private String acceptDraftId;//票据号
    private String acceptDraftType;//票据类型
    private String publishTime;//发布时间
    private String afterPublish;//发布时间
    private String publishCity;//出票城市
    /**
     * picFileName and picFileNames are independent. Setting the list does not update the single
     * name, and the reverse is also true.
     */
    private String picFileName;//图片显示
    private List<String> picFileNames;//图片显示
    /**
     * As a primitive double, parMoney reads 0.0 when never set, so an unset value cannot be told
     * from zero. Binary doubles also cannot hold many decimal fractions exactly: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double parMoney;//票面金额
    private String maturityDate;//汇票到期日
    private String draftDueDate;//票据存续期
    private String acceptor;//承兑人
    private String acceptorBank;//承兑人开户行
    private String acceptorBankNum;//承兑人开户行号
    /**
     * interestRates, profit and receivable are stored separately. receivable is not computed from
     * parMoney or the other two, so callers keep them in step.
     */
    private double interestRates;//日利息
    private double profit;//原利润
    private double receivable;//净到手：可收款金额
    private String remark;//备注
    private String flawFlag;
    /**
     * This primitive defaults to false. Because its accessors are isChecked() and setChecked(),
     * bean tools see the property as "checked", not "isChecked".
     */
    private boolean isChecked;
    /**
     * Stores the referenced user object as given, with no copy.
     */
    private BaseUserBean sysUserDto;
    private String accountId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(String acceptId) {
        this.acceptId = acceptId;
    }

    public String getAcceptDraftId() {
        return acceptDraftId;
    }

    public void setAcceptDraftId(String acceptDraftId) {
        this.acceptDraftId = acceptDraftId;
    }

    public String getAcceptDraftType() {
        return acceptDraftType;
    }

    public void setAcceptDraftType(String acceptDraftType) {
        this.acceptDraftType = acceptDraftType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAfterPublish() {
        return afterPublish;
    }

    public void setAfterPublish(String afterPublish) {
        this.afterPublish = afterPublish;
    }

    public String getPublishCity() {
        return publishCity;
    }

    public void setPublishCity(String publishCity) {
        this.publishCity = publishCity;
    }

    public String getPicFileName() {
        return picFileName;
    }

    public void setPicFileName(String picFileName) {
        this.picFileName = picFileName;
    }

    /**
     * Returns the stored list itself, which is null until set. Adding to or removing from it
     * through the returned reference changes this bean.
     */
    public List<String> getPicFileNames() {
        return picFileNames;
    }

    public void setPicFileNames(List<String> picFileNames) {
        this.picFileNames = picFileNames;
    }

    public double getParMoney() {
        return parMoney;
    }

    public void setParMoney(double parMoney) {
        this.parMoney = parMoney;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }

    public String getDraftDueDate() {
        return draftDueDate;
    }

    public void setDraftDueDate(String draftDueDate) {
        this.draftDueDate = draftDueDate;
    }

    public String getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(String acceptor) {
        this.acceptor = acceptor;
    }

    public String getAcceptorBank() {
        return acceptorBank;
    }

    public void setAcceptorBank(String acceptorBank) {
        this.acceptorBank = acceptorBank;
    }

    public String getAcceptorBankNum() {
        return acceptorBankNum;
    }

    public void setAcceptorBankNum(String acceptorBankNum) {
        this.acceptorBankNum = acceptorBankNum;
    }

    public double getInterestRates() {
        return interestRates;
    }

    public void setInterestRates(double interestRates) {
        this.interestRates = interestRates;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getReceivable() {
        return receivable;
    }

    public void setReceivable(double receivable) {
        this.receivable = receivable;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked and the field isChecked, so the plain assignment targets the
     * field without needing this.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public BaseUserBean getSysUserDto() {
        return sysUserDto;
    }

    /**
     * Keeps the caller's reference, so later changes to that object are visible through
     * getSysUserDto.
     */
    public void setSysUserDto(BaseUserBean sysUserDto) {
        this.sysUserDto = sysUserDto;
    }

    public String getFlawFlag() {
        return flawFlag;
    }

    public void setFlawFlag(String flawFlag) {
        this.flawFlag = flawFlag;
    }

    /**
     * accountId is plain text with no link checked against userId or sysUserDto.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

}
