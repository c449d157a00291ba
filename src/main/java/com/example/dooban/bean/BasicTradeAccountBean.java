/*
 * Holds one account record as plain mutable state. Every field has exactly one getter that returns
 * it and one setter that overwrites it. The class does no validation, sets no defaults and derives
 * no values, so the object holds exactly what callers last set. It carries a nested list of
 * TradeAccountBean records, and it implements Serializable so a whole record, list included, can
 * be written out with Java serialization.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives the version
 * from the class shape; adding, removing or retyping a field makes earlier serialized instances
 * fail to read back with InvalidClassException.
 */
public class BasicTradeAccountBean  implements Serializable {
    /**
     * Most fields are Strings, including status and flag values such as signFlag, checked,
     * basicFlag and certFlag; no type or range is enforced, so any text, the empty string or null
     * can be stored and the caller must interpret it.
     */
    private String corpNo;
    private String acctName;
    private String acctNo;
    private String acctNoV;
    private String corpName;
    private String contactMobile;
    private String bankName;
    private String bankNo;
    private String bankBranch;
    private String cnapsCode;
    private String userId;
    /**
     * The fields from acctHolderFront to businessLicense, like every String here, are kept exactly
     * as given, with no format or length check.
     */
    private String acctHolderFront;
    private String acctHolderBack;
    private String legalCertFront;
    private String legalCertBack;
    private String businessLicense;
    private String corpAddress;
    private String signFlag;
    private String checked;
    private String basicFlag;
    /**
     * Counts use boxed Integer, so an unset value is null rather than 0; writing int n =
     * getCountAcct() throws NullPointerException when setCountAcct was never called.
     */
    private Integer countAcct;
    private Integer countNormal;
    private Integer countExam;
    private String lastCheckFlag;
    private String status;
    private String permitAcct;
    private String taxRegCert;
    private String orgCodeCert;
    private String orgCreditCert;
    private String certFlag;
    private String errorFiles;
    private String oldAcctNo;
    /**
     * Stores the caller's list reference itself: neither accessor copies it, so changes made
     * through either reference show up in this bean. It stays null until set, and serializing the
     * bean with a non-null list needs the list and each TradeAccountBean in it to be serializable,
     * or NotSerializableException is thrown.
     */
    private List<TradeAccountBean> listGeneralAcct;
    private String bizLicNo;
    private String bizLicName;
    private String bizLicType;
    private String bizLicAddr;
    private String bizLicLegal;
    private String bizLicFounded;
    private String agentName;
    private String agentCertNo;
    private String agentSex;
    /**
     * id and generalAcctId are boxed Long, null until set, and nothing in this class ties one to
     * the other.
     */
    private Long id;
    private String  bankChannelType;
    private String  paymentCode;
    private String  oldCorpNo;
    private String  oldAcctNoV;
    private String  acctNameV;
    private Long generalAcctId;

    /**
     * Each getter returns its field directly and each setter overwrites it with no null or empty
     * check, so a later call replaces an earlier value and passing null clears it.
     */
    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public String getAcctNoV() {
        return acctNoV;
    }

    public void setAcctNoV(String acctNoV) {
        this.acctNoV = acctNoV;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getCnapsCode() {
        return cnapsCode;
    }

    public void setCnapsCode(String cnapsCode) {
        this.cnapsCode = cnapsCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCorpAddress() {
        return corpAddress;
    }

    public void setCorpAddress(String corpAddress) {
        this.corpAddress = corpAddress;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String getBasicFlag() {
        return basicFlag;
    }

    public void setBasicFlag(String basicFlag) {
        this.basicFlag = basicFlag;
    }

    public Integer getCountAcct() {
        return countAcct;
    }

    public void setCountAcct(Integer countAcct) {
        this.countAcct = countAcct;
    }

    /**
     * Comparing two Integer getters with == compares references: 100 and 100 match because the
     * Integer cache covers -128 to 127, but 200 and 200 may not, so equals is the reliable test.
     */
    public Integer getCountNormal() {
        return countNormal;
    }

    public void setCountNormal(Integer countNormal) {
        this.countNormal = countNormal;
    }

    public Integer getCountExam() {
        return countExam;
    }

    public void setCountExam(Integer countExam) {
        this.countExam = countExam;
    }

    public List<TradeAccountBean> getListGeneralAcct() {
        return listGeneralAcct;
    }

    public void setListGeneralAcct(List<TradeAccountBean> listGeneralAcct) {
        this.listGeneralAcct = listGeneralAcct;
    }

    /**
     * checked is a String, not a boolean, so a test must compare text with equals; calling equals
     * on the literal makes a null field give false instead of throwing NullPointerException.
     */
    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getLastCheckFlag() {
        return lastCheckFlag;
    }

    public void setLastCheckFlag(String lastCheckFlag) {
        this.lastCheckFlag = lastCheckFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getPermitAcct() {
        return permitAcct;
    }

    public void setPermitAcct(String permitAcct) {
        this.permitAcct = permitAcct;
    }

    public String getLegalCertFront() {
        return legalCertFront;
    }

    public void setLegalCertFront(String legalCertFront) {
        this.legalCertFront = legalCertFront;
    }

    public String getLegalCertBack() {
        return legalCertBack;
    }

    public void setLegalCertBack(String legalCertBack) {
        this.legalCertBack = legalCertBack;
    }

    public String getAcctHolderFront() {
        return acctHolderFront;
    }

    public void setAcctHolderFront(String acctHolderFront) {
        this.acctHolderFront = acctHolderFront;
    }

    public String getAcctHolderBack() {
        return acctHolderBack;
    }

    public void setAcctHolderBack(String acctHolderBack) {
        this.acctHolderBack = acctHolderBack;
    }

    public String getTaxRegCert() {
        return taxRegCert;
    }

    public void setTaxRegCert(String taxRegCert) {
        this.taxRegCert = taxRegCert;
    }

    public String getOrgCodeCert() {
        return orgCodeCert;
    }

    public void setOrgCodeCert(String orgCodeCert) {
        this.orgCodeCert = orgCodeCert;
    }

    public String getOrgCreditCert() {
        return orgCreditCert;
    }

    public void setOrgCreditCert(String orgCreditCert) {
        this.orgCreditCert = orgCreditCert;
    }

    public String getCertFlag() {
        return certFlag;
    }

    public void setCertFlag(String certFlag) {
        this.certFlag = certFlag;
    }

    public String getErrorFiles() {
        return errorFiles;
    }

    public void setErrorFiles(String errorFiles) {
        this.errorFiles = errorFiles;
    }

    public String getOldAcctNo() {
        return oldAcctNo;
    }

    public void setOldAcctNo(String oldAcctNo) {
        this.oldAcctNo = oldAcctNo;
    }

    public String getBizLicNo() {
        return bizLicNo;
    }

    public void setBizLicNo(String bizLicNo) {
        this.bizLicNo = bizLicNo;
    }

    public String getBizLicName() {
        return bizLicName;
    }

    public void setBizLicName(String bizLicName) {
        this.bizLicName = bizLicName;
    }

    public String getBizLicType() {
        return bizLicType;
    }

    public void setBizLicType(String bizLicType) {
        this.bizLicType = bizLicType;
    }

    public String getBizLicAddr() {
        return bizLicAddr;
    }

    public void setBizLicAddr(String bizLicAddr) {
        this.bizLicAddr = bizLicAddr;
    }

    public String getBizLicLegal() {
        return bizLicLegal;
    }

    public void setBizLicLegal(String bizLicLegal) {
        this.bizLicLegal = bizLicLegal;
    }

    public String getBizLicFounded() {
        return bizLicFounded;
    }

    public void setBizLicFounded(String bizLicFounded) {
        this.bizLicFounded = bizLicFounded;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentCertNo() {
        return agentCertNo;
    }

    public void setAgentCertNo(String agentCertNo) {
        this.agentCertNo = agentCertNo;
    }

    public String getAgentSex() {
        return agentSex;
    }

    public void setAgentSex(String agentSex) {
        this.agentSex = agentSex;
    }

    /**
     * Returns a boxed Long that is null until setId runs; as with the Integer counts, == between
     * two ids is only reliable inside the cached range -128 to 127.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBankChannelType() {
        return bankChannelType;
    }

    public void setBankChannelType(String bankChannelType) {
        this.bankChannelType = bankChannelType;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getOldCorpNo() {
        return oldCorpNo;
    }

    public void setOldCorpNo(String oldCorpNo) {
        this.oldCorpNo = oldCorpNo;
    }

    public String getOldAcctNoV() {
        return oldAcctNoV;
    }

    public void setOldAcctNoV(String oldAcctNoV) {
        this.oldAcctNoV = oldAcctNoV;
    }

    public String getAcctNameV() {
        return acctNameV;
    }

    public void setAcctNameV(String acctNameV) {
        this.acctNameV = acctNameV;
    }

    /**
     * Returns null until setGeneralAcctId is called; nothing here checks it against any id inside
     * listGeneralAcct.
     */
    public Long getGeneralAcctId() {
        return generalAcctId;
    }

    public void setGeneralAcctId(Long generalAcctId) {
        this.generalAcctId = generalAcctId;
    }
}
