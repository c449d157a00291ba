/*
 * Holds one company's registration, address, capital, contact and document-image details, plus
 * three lists of related persons and a selection flag, as a plain mutable record. Every field is
 * private and reached only through its getter and setter. There is no validation, default or
 * derived value, so each field reads null until its setter is called. Licence dates and money
 * amounts are kept as raw strings exactly as given; only the two record timestamps use Date. The
 * class can travel through Java serialization, which writes every field, including the person
 * lists.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and earlier serialized instances then fail to deserialize.
 * Serializing an instance also serializes each element of the three person lists, so their element
 * type must stay Serializable.
 */
public class DiscountCorpInfor implements Serializable {
    /**
     * Boxed Long, so an unfilled record reads null here; callers unboxing it to long must check
     * for null first.
     */
    private Long id;

    /**
     * The creation and update timestamps are the only Date fields; every other date-like value in
     * this class is a String.
     */
    private Date createTime;

    private Date updateTime;

    /**
     * 企业名称
     *
     */
    private String corpName;

    /**
     * 企业名称之前曾用名
     *
     */
    private String corpOldName;

    /**
     * 营业执照编号
     *
     */
    private String certNo;

    /**
     * 营业执照类型
     *
     */
    private String certType;

    /**
     * 营业执照登记日期
     *
     */
    private String certRegDate;

    /**
     * 营业执照到期日期
     *
     */
    private String certExpiryDate;

    /**
     * 企业登记管辖城市
     *
     */
    private String certRegCity;

    /**
     * 经营地址所在省市区
     *
     */
    private String addrCity;

    /**
     * 经营地址详细描述
     *
     */
    private String addrDetail;

    /**
     * 邮政编码
     *
     */
    private String zipCode;

    /**
     * 企业行业类别
     *
     */
    private String industryType;

    /**
     * 组织机构类型
     *
     */
    private String orgType;

    /**
     * 企业类型
     *
     */
    private String corpType;

    /**
     * 贷款卡编号
     *
     */
    private String loanCardNo;

    /**
     * 金融经营机构类别
     *
     */
    private String finUserType;

    /**
     * 组织形式
     *
     */
    private String orgOwnershipType;

    /**
     * 注册资本
     *
     */
    private String regCapital;

    /**
     * 实缴资本
     *
     */
    private String paiclupCapital;

    /**
     * 员工规模
     *
     */
    private String employeeNumber;

    /**
     * 资产规模：年营业额
     *
     */
    private String annualSale;

    /**
     * 资产规模：总资产
     *
     */
    private String totalAssets;

    /**
     * 联络人手机号
     *
     */
    private String contactMobile;

    /**
     * 联络人姓名
     *
     */
    private String contactName;

    /**
     * 联络人身份证编号
     *
     */
    private String contactCertNo;

    /**
     * 联络人身份证类型
     *
     */
    private String contactCertType;

    /**
     * 营业执照照片链接
     *
     */
    private String blicPic;

    /**
     * 法人代表身份证正面照
     *
     */
    private String legalPicA;

    /**
     * 法人代表身份证反面照
     *
     */
    private String legalPicB;

    /**
     * 经营负责人列表集合
     */
    private List<DiscountCorpPersonInfo> manageList;

    /**
     * 股东列表集合
     */
    private List<DiscountCorpPersonInfo> stockholderList;

    /**
     * 受益人列表集合
     */
    private List<DiscountCorpPersonInfo> beneficiaryList;

    /**
     * JD商户id
     */
    private String jdMerCustomerId;

    /**
     * 勾选该企业，区分两者单选需要交互
     */
    private Boolean checked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it also changes
     * this record.
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Keeps the caller's Date reference as is, so later changes to that Date show through
     * getCreateTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Follows the same reference rule as the creation time: the Date passed in is stored, not
     * copied, and null is accepted.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpOldName() {
        return corpOldName;
    }

    public void setCorpOldName(String corpOldName) {
        this.corpOldName = corpOldName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertRegDate() {
        return certRegDate;
    }

    /**
     * Stores the text unchanged and checks or parses no format, so any string, including empty or
     * null, is accepted; later comparisons must parse it themselves.
     */
    public void setCertRegDate(String certRegDate) {
        this.certRegDate = certRegDate;
    }

    public String getCertExpiryDate() {
        return certExpiryDate;
    }

    public void setCertExpiryDate(String certExpiryDate) {
        this.certExpiryDate = certExpiryDate;
    }

    public String getCertRegCity() {
        return certRegCity;
    }

    public void setCertRegCity(String certRegCity) {
        this.certRegCity = certRegCity;
    }

    public String getAddrCity() {
        return addrCity;
    }

    public void setAddrCity(String addrCity) {
        this.addrCity = addrCity;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getCorpType() {
        return corpType;
    }

    public void setCorpType(String corpType) {
        this.corpType = corpType;
    }

    public String getLoanCardNo() {
        return loanCardNo;
    }

    public void setLoanCardNo(String loanCardNo) {
        this.loanCardNo = loanCardNo;
    }

    public String getFinUserType() {
        return finUserType;
    }

    public void setFinUserType(String finUserType) {
        this.finUserType = finUserType;
    }

    public String getOrgOwnershipType() {
        return orgOwnershipType;
    }

    public void setOrgOwnershipType(String orgOwnershipType) {
        this.orgOwnershipType = orgOwnershipType;
    }

    public String getRegCapital() {
        return regCapital;
    }

    /**
     * Capital arrives as a String, not a number, so arithmetic on it needs parsing first, and an
     * unparsable or null value is not rejected here.
     */
    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public String getPaiclupCapital() {
        return paiclupCapital;
    }

    /**
     * The name is spelled paiclupCapital in both the field and its accessors; renaming it changes
     * the bean property name derived from these accessors.
     */
    public void setPaiclupCapital(String paiclupCapital) {
        this.paiclupCapital = paiclupCapital;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getAnnualSale() {
        return annualSale;
    }

    public void setAnnualSale(String annualSale) {
        this.annualSale = annualSale;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactCertNo() {
        return contactCertNo;
    }

    public void setContactCertNo(String contactCertNo) {
        this.contactCertNo = contactCertNo;
    }

    public String getContactCertType() {
        return contactCertType;
    }

    public void setContactCertType(String contactCertType) {
        this.contactCertType = contactCertType;
    }

    public String getBlicPic() {
        return blicPic;
    }

    public void setBlicPic(String blicPic) {
        this.blicPic = blicPic;
    }

    public String getLegalPicA() {
        return legalPicA;
    }

    public void setLegalPicA(String legalPicA) {
        this.legalPicA = legalPicA;
    }

    public String getLegalPicB() {
        return legalPicB;
    }

    public void setLegalPicB(String legalPicB) {
        this.legalPicB = legalPicB;
    }

    /**
     * Returns the live list reference, or null if it was never set; there is no empty-list
     * default, so callers iterating it must check for null.
     */
    public List<DiscountCorpPersonInfo> getManageList() {
        return manageList;
    }

    /**
     * The list is stored by reference, so adding to it afterwards, from either side, changes this
     * record's managers.
     */
    public void setManageList(List<DiscountCorpPersonInfo> manageList) {
        this.manageList = manageList;
    }

    /**
     * Has the same null and shared-reference behaviour as the manager list.
     */
    public List<DiscountCorpPersonInfo> getStockholderList() {
        return stockholderList;
    }

    public void setStockholderList(List<DiscountCorpPersonInfo> stockholderList) {
        this.stockholderList = stockholderList;
    }

    public List<DiscountCorpPersonInfo> getBeneficiaryList() {
        return beneficiaryList;
    }

    public void setBeneficiaryList(List<DiscountCorpPersonInfo> beneficiaryList) {
        this.beneficiaryList = beneficiaryList;
    }

    public String getJdMerCustomerId() {
        return jdMerCustomerId;
    }

    public void setJdMerCustomerId(String jdMerCustomerId) {
        this.jdMerCustomerId = jdMerCustomerId;
    }

    /**
     * Boxed Boolean with three states: null until set, then true or false. Unboxing a null result
     * into boolean throws NullPointerException, so testing against Boolean.TRUE lets unset mean
     * unchecked.
     */
    public Boolean getChecked() {
        return checked;
    }

    /**
     * Stores only this record's flag; nothing in the class clears other records' flags, so keeping
     * a single selection across several records is up to the caller.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
