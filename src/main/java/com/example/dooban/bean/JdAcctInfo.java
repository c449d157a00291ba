/*
 * Holds one merchant application record as a plain Serializable bean. It covers identifiers and
 * timestamps, submission and review status codes, and the blic*, lep*, aup* and occ* groups of
 * applicant details, plus display-only extras: status text, the owning user and a list of discount
 * offers. Every field is private and has a getter that returns it and a setter that assigns it,
 * with no validation, conversion or derived values, so callers read back exactly what they stored.
 * Codes and flags are Strings, so checks must compare string values such as "1", not numbers.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to deserialize
 * with InvalidClassException. Serializing an instance also serializes user and creditBankList, so
 * their runtime types must be serializable too, or writeObject throws NotSerializableException.
 */
public class JdAcctInfo implements Serializable {
    /*
     * 自定义字段
     * */
    private Boolean checked;

    /**
     * Returns a Boolean wrapper that is null until setChecked is called; using it directly in an
     * if auto-unboxes and throws NullPointerException, so test with
     * Boolean.TRUE.equals(getChecked()) when the flag may be unset.
     */
    public Boolean getChecked() {
        return checked;
    }

    /**
     * Accepts null as well as true or false, which puts the flag back into the unset state
     * described on getChecked.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    /**
     * A Long wrapper rather than a primitive, so an instance that was never given an id reports
     * null instead of 0.
     */
    private Long id;
    /**
     * 用户id
     */
    private Long userId;

    /**
     * Primitive long, so it defaults to 0 and can never be null; 0 is the only sign that it was
     * never set. Note that deleteTime and finishedTime hold their times as Strings instead.
     */
    private long createTime;
    /**
     * Nothing in this class refreshes this value when other setters run; it changes only through
     * setUpdateTime.
     */
    private long updateTime;

    /**
     * Stored and returned as given; nothing here derives it from userId or from the other
     * identifiers.
     */
    private String merCustomerId;

    /**
     * 商户名称京东首次提交时必填
     */
    private String jrMerMobile;
    /**
     * 进件代理机构系统ID
     */
    private String jrMerchantId;

    /**
     * 申请单号
     */
    private String partnerApplyId;

    /**
     * 进件后，应答的申请id
     */
    private String jrApplyId;
    /**
     * 京东支付服务协议是否同意 0未同意 1 已同意
     */
    private String isAgree;
    /**
     * 状态（当前显示的状态） 0 待提交，1需要重新提交 2 待审核 3 审核成功 4审核失败
     */
    private String status;

    /**
     * Kept separately from status; the class neither checks that the two agree nor updates
     * auditStatusStr when this changes.
     */
    private String auditStatus;
    /**
     * Independent of auditStatus as well; any pairing between the two codes is up to the code that
     * fills them in.
     */
    private String subAuditStatus;
    /**
     * 审核失败原因
     */
    private String rejectMsg;

    /**
     * 是否有营业执照(1-是; 0-否; 京东必填)
     */
    private String companyType;

    /**
     * 证件类型
     */
    private String blicCardType;

    /**
     * 营业执照公司名称
     */
    private String blicCompanyName;
    /**
     * 统一社会信用码
     */
    private String blicUscc;
    /**
     * 注册号
     */
    private String blicCardNo;
    /**
     * 注册省份
     */
    private String blicProvince;
    /**
     * 注册地市
     */
    private String blicCity;
    /**
     * Sits beside blicProvince and blicCity as a separate field; no combined address is built from
     * the three here.
     */
    private String blicAddress;
    /**
     * 注册资本
     */
    private String registeredCapital;
    /**
     * 经营范围
     */
    private String blicScope;
    /**
     * 营业执照有效期是否长期
     */
    private String blicLongTerm;
    /**
     * 营业执照有效期截至时间
     */
    private String blicValidityEnd;
    /**
     * 营业执照图片地址
     */
    private String blicUrlA;

    /**
     * 社保登记证编号
     */
    private String blicTrcCardNo;

    /**
     * 社保登记证是否长期
     */
    private String blicTrcLongTerm;
    /**
     * 社保登记证有效期截至时间
     */
    private String blicTrcValidityEnd;
    /**
     * 社保登记证图片地址
     */
    private String blicTrcUrlA;

    /**
     * 其他许可证编号
     */
    private String blicObaCardNo;

    /**
     * 其他许可证图片地址
     */
    private String blicObaUrlA;


    /**
     * 经营者（法人）证件类型
     */
    private String lepCardType;
    /**
     * 经营者（法人）姓名
     */

    private String lepName;
    /**
     * 经营者（法人）证件号码
     */
    private String lepCardNo;
    /**
     * 经营者（法人）性别
     */
    private String lepSex;
    /**
     * 经营者（法人）手机号
     */
    private String lepMobile;
    /**
     * 经营者（法人）证件是否长期
     */
    private String lepLongTerm;
    /**
     * 经营者（法人）证件截至有效时间
     */
    private String lepValidityEnd;
    /**
     * 经营者（法人）身份证正面图片地址
     */
    private String lepUrlA;
    /**
     * 经营者（法人）身份证反面图片地址
     */
    private String lepUrlB;

    /**
     * 受益所有人(控股股东、实际控制人)是否为法人(是-1; 否-所有人与法人信息都填写)
     */
    private String aupIsLep;
    /**
     * 受益所有人(控股股东、实际控制人)证件类型
     */
    private String aupCardType;
    /**
     * 受益所有人(控股股东、实际控制人)姓名
     */
    private String aupName;
    /**
     * 受益所有人(控股股东、实际控制人)证件号码
     */
    private String aupCardNo;
    /**
     * 受益所有人(控股股东、实际控制人)性别
     */
    private String aupSex;
    /**
     * 受益所有人(控股股东、实际控制人)手机号
     */
    private String aupMobile;
    /**
     * 受益所有人(控股股东、实际控制人)证件是否长期
     */
    private String aupLongTerm;
    /**
     * 受益所有人(控股股东、实际控制人)证件截至有效时间
     */
    private String aupValidityEnd;
    /**
     * 受益所有人(控股股东、实际控制人)身份证正面图片地址
     */
    private String aupUrlA;
    /**
     * 受益所有人(控股股东、实际控制人)身份证反面图片地址
     */
    private String aupUrlB;
    /**
     * 受益所有人(控股股东、实际控制人)佐证图片地址,aup_is_lep为0时与身份证正面必传一个
     */
    private String aupPaUrlA;

    /**
     * 结算卡开户银行，非对公没上送
     */
    private String occBankAccount;
    /**
     * 结算卡银行简码 ,对公必填
     */
    private String occBankName;
    /**
     * 结算卡开户银行分支行编码(cnaps) ,对公必填
     */
    private String occBankCode;
    /**
     * 结算卡开户银行分支行名称(cnaps) ,对公必填
     */
    private String occBankCnap;
    /**
     * 开户地,对公必填?
     */
    private String occBankNo;
    /**
     * 支行银行名称
     */
    private String occBankChildName;
    /**
     * 支行银行编号
     */
    private String occBankChildCode;
    /**
     * 许可证照片地址,对公必填
     */
    private String permitPic;
    /**
     * 许可证编号
     */
    private String permitNo;
    /**
     * 核准文号
     */
    private String permitApproveNo;
    /**
     * 删除标志;0-未删除;1-删除
     */
    private String deleteFlag;
    /**
     * 删除时间
     */
    private String deleteTime;
    /**
     * 商户进件记录维护人名称,一般是商户名称
     */
    private String developer;
    /**
     * 风险检测结果;0-无风险;1-有风险
     */
    private String merRealStatus;
    /**
     * 商户进件失败原因，商户进件成功后，检测失败原因
     */
    private String failureReason;
    /**
     * 商户开户完成时间;审核通过时间
     */
    private String finishedTime;
    /**
     * 预警类型
     */
    private String warnType;
    /**
     * 预警内容
     */
    private String warnMsg;
    /**
     * 逾期证件名称
     */
    private String expiredCertName;
    /**
     * 逾期证件日期描述
     */
    private String expiredCertDate;
    /**
     * 逾期证件提醒类型
     */
    private String expiredDateType;
    /**
     * 京东支付密码
     */
    private String jdTradePwd;

    /**
     * 提现数量
     */
    private String amount;
    /**
     * 用户信息
     */
    private BaseUserBean user;

    /**
     * 状态字符串
     */
    private String statusStr;
    /**
     * Display text held next to auditStatus but never computed from it in this class, so whoever
     * sets auditStatus must also set this or the two will disagree.
     */
    private String auditStatusStr;
    /**
     * Same as auditStatusStr: filled in by the caller, not derived from subAuditStatus.
     */
    private String subAuditStatusStr;

    /**
     * 优惠信息
     */
    private List<DiscountBankInfo> creditBankList;
    /**
     * 优惠活动数量
     */
    private Long countCredit;

    /**
     * Returns null, not 0, when no id has been set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * May be null; this value is not read from the user field, so the two can differ if only one
     * is set.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * Stores the value without checking it against user.getId or any other source.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 when no creation time was set, because the field is a primitive long.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Stores the raw number as given; no unit or time-zone conversion happens here.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Only this setter changes updateTime; calling other setters does not touch it.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getMerCustomerId() {
        return merCustomerId;
    }

    public void setMerCustomerId(String merCustomerId) {
        this.merCustomerId = merCustomerId;
    }

    public String getJrMerMobile() {
        return jrMerMobile;
    }

    public void setJrMerMobile(String jrMerMobile) {
        this.jrMerMobile = jrMerMobile;
    }

    public String getJrMerchantId() {
        return jrMerchantId;
    }

    public void setJrMerchantId(String jrMerchantId) {
        this.jrMerchantId = jrMerchantId;
    }

    public String getPartnerApplyId() {
        return partnerApplyId;
    }

    public void setPartnerApplyId(String partnerApplyId) {
        this.partnerApplyId = partnerApplyId;
    }

    public String getJrApplyId() {
        return jrApplyId;
    }

    public void setJrApplyId(String jrApplyId) {
        this.jrApplyId = jrApplyId;
    }

    /**
     * Returns the agreement flag as a String, so a check such as "1".equals(getIsAgree()) both
     * matches the stored form and handles null without throwing.
     */
    public String getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(String isAgree) {
        this.isAgree = isAgree;
    }

    /**
     * Returns the code as a String. For example, a record whose status is "3" matches
     * "3".equals(getStatus()) but never a numeric 3 without parsing first.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string, including null or a value outside the documented codes, and leaves
     * statusStr as it was.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getSubAuditStatus() {
        return subAuditStatus;
    }

    public void setSubAuditStatus(String subAuditStatus) {
        this.subAuditStatus = subAuditStatus;
    }

    /**
     * Holds whatever text was stored; it is not cleared when status changes to a non-failure code.
     */
    public String getRejectMsg() {
        return rejectMsg;
    }

    public void setRejectMsg(String rejectMsg) {
        this.rejectMsg = rejectMsg;
    }


    /**
     * A String flag like the others, so "1" and "0" are compared as text.
     */
    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getBlicCardType() {
        return blicCardType;
    }

    public void setBlicCardType(String blicCardType) {
        this.blicCardType = blicCardType;
    }

    public String getBlicCompanyName() {
        return blicCompanyName;
    }

    public void setBlicCompanyName(String blicCompanyName) {
        this.blicCompanyName = blicCompanyName;
    }

    public String getBlicUscc() {
        return blicUscc;
    }

    public void setBlicUscc(String blicUscc) {
        this.blicUscc = blicUscc;
    }

    public String getBlicCardNo() {
        return blicCardNo;
    }

    public void setBlicCardNo(String blicCardNo) {
        this.blicCardNo = blicCardNo;
    }

    public String getBlicProvince() {
        return blicProvince;
    }

    public void setBlicProvince(String blicProvince) {
        this.blicProvince = blicProvince;
    }

    public String getBlicCity() {
        return blicCity;
    }

    public void setBlicCity(String blicCity) {
        this.blicCity = blicCity;
    }

    public String getBlicAddress() {
        return blicAddress;
    }

    public void setBlicAddress(String blicAddress) {
        this.blicAddress = blicAddress;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public String getBlicScope() {
        return blicScope;
    }

    public void setBlicScope(String blicScope) {
        this.blicScope = blicScope;
    }

    public String getBlicLongTerm() {
        return blicLongTerm;
    }

    public void setBlicLongTerm(String blicLongTerm) {
        this.blicLongTerm = blicLongTerm;
    }

    public String getBlicValidityEnd() {
        return blicValidityEnd;
    }

    public void setBlicValidityEnd(String blicValidityEnd) {
        this.blicValidityEnd = blicValidityEnd;
    }

    public String getBlicUrlA() {
        return blicUrlA;
    }

    public void setBlicUrlA(String blicUrlA) {
        this.blicUrlA = blicUrlA;
    }

    public String getBlicTrcCardNo() {
        return blicTrcCardNo;
    }

    public void setBlicTrcCardNo(String blicTrcCardNo) {
        this.blicTrcCardNo = blicTrcCardNo;
    }

    public String getBlicTrcLongTerm() {
        return blicTrcLongTerm;
    }

    public void setBlicTrcLongTerm(String blicTrcLongTerm) {
        this.blicTrcLongTerm = blicTrcLongTerm;
    }

    public String getBlicTrcValidityEnd() {
        return blicTrcValidityEnd;
    }

    public void setBlicTrcValidityEnd(String blicTrcValidityEnd) {
        this.blicTrcValidityEnd = blicTrcValidityEnd;
    }

    public String getBlicTrcUrlA() {
        return blicTrcUrlA;
    }

    public void setBlicTrcUrlA(String blicTrcUrlA) {
        this.blicTrcUrlA = blicTrcUrlA;
    }

    public String getBlicObaCardNo() {
        return blicObaCardNo;
    }

    public void setBlicObaCardNo(String blicObaCardNo) {
        this.blicObaCardNo = blicObaCardNo;
    }

    public String getBlicObaUrlA() {
        return blicObaUrlA;
    }

    public void setBlicObaUrlA(String blicObaUrlA) {
        this.blicObaUrlA = blicObaUrlA;
    }

    public String getLepCardType() {
        return lepCardType;
    }

    public void setLepCardType(String lepCardType) {
        this.lepCardType = lepCardType;
    }

    public String getLepName() {
        return lepName;
    }

    public void setLepName(String lepName) {
        this.lepName = lepName;
    }

    public String getLepCardNo() {
        return lepCardNo;
    }

    public void setLepCardNo(String lepCardNo) {
        this.lepCardNo = lepCardNo;
    }

    public String getLepSex() {
        return lepSex;
    }

    public void setLepSex(String lepSex) {
        this.lepSex = lepSex;
    }

    public String getLepMobile() {
        return lepMobile;
    }

    public void setLepMobile(String lepMobile) {
        this.lepMobile = lepMobile;
    }

    public String getLepLongTerm() {
        return lepLongTerm;
    }

    public void setLepLongTerm(String lepLongTerm) {
        this.lepLongTerm = lepLongTerm;
    }

    public String getLepValidityEnd() {
        return lepValidityEnd;
    }

    public void setLepValidityEnd(String lepValidityEnd) {
        this.lepValidityEnd = lepValidityEnd;
    }

    public String getLepUrlA() {
        return lepUrlA;
    }

    public void setLepUrlA(String lepUrlA) {
        this.lepUrlA = lepUrlA;
    }

    public String getLepUrlB() {
        return lepUrlB;
    }

    public void setLepUrlB(String lepUrlB) {
        this.lepUrlB = lepUrlB;
    }

    /**
     * A String flag; the aup* fields are stored whether or not this marks the owner as the same
     * person as the lep* fields, and no copying between the two groups happens here.
     */
    public String getAupIsLep() {
        return aupIsLep;
    }

    public void setAupIsLep(String aupIsLep) {
        this.aupIsLep = aupIsLep;
    }

    public String getAupCardType() {
        return aupCardType;
    }

    public void setAupCardType(String aupCardType) {
        this.aupCardType = aupCardType;
    }

    public String getAupName() {
        return aupName;
    }

    public void setAupName(String aupName) {
        this.aupName = aupName;
    }

    public String getAupCardNo() {
        return aupCardNo;
    }

    public void setAupCardNo(String aupCardNo) {
        this.aupCardNo = aupCardNo;
    }

    public String getAupSex() {
        return aupSex;
    }

    public void setAupSex(String aupSex) {
        this.aupSex = aupSex;
    }

    public String getAupMobile() {
        return aupMobile;
    }

    public void setAupMobile(String aupMobile) {
        this.aupMobile = aupMobile;
    }

    public String getAupLongTerm() {
        return aupLongTerm;
    }

    public void setAupLongTerm(String aupLongTerm) {
        this.aupLongTerm = aupLongTerm;
    }

    public String getAupValidityEnd() {
        return aupValidityEnd;
    }

    public void setAupValidityEnd(String aupValidityEnd) {
        this.aupValidityEnd = aupValidityEnd;
    }

    public String getAupUrlA() {
        return aupUrlA;
    }

    public void setAupUrlA(String aupUrlA) {
        this.aupUrlA = aupUrlA;
    }

    public String getAupUrlB() {
        return aupUrlB;
    }

    public void setAupUrlB(String aupUrlB) {
        this.aupUrlB = aupUrlB;
    }

    /**
     * Returns only what was stored; the rule in the field comment tying this to aupIsLep and
     * aupUrlA is not enforced by this class.
     */
    public String getAupPaUrlA() {
        return aupPaUrlA;
    }

    public void setAupPaUrlA(String aupPaUrlA) {
        this.aupPaUrlA = aupPaUrlA;
    }

    public String getOccBankAccount() {
        return occBankAccount;
    }

    public void setOccBankAccount(String occBankAccount) {
        this.occBankAccount = occBankAccount;
    }

    public String getOccBankName() {
        return occBankName;
    }

    public void setOccBankName(String occBankName) {
        this.occBankName = occBankName;
    }

    public String getOccBankCode() {
        return occBankCode;
    }

    public void setOccBankCode(String occBankCode) {
        this.occBankCode = occBankCode;
    }

    public String getOccBankCnap() {
        return occBankCnap;
    }

    public void setOccBankCnap(String occBankCnap) {
        this.occBankCnap = occBankCnap;
    }

    public String getOccBankNo() {
        return occBankNo;
    }

    public void setOccBankNo(String occBankNo) {
        this.occBankNo = occBankNo;
    }

    public String getOccBankChildName() {
        return occBankChildName;
    }

    public void setOccBankChildName(String occBankChildName) {
        this.occBankChildName = occBankChildName;
    }

    public String getOccBankChildCode() {
        return occBankChildCode;
    }

    public void setOccBankChildCode(String occBankChildCode) {
        this.occBankChildCode = occBankChildCode;
    }

    public String getPermitPic() {
        return permitPic;
    }

    public void setPermitPic(String permitPic) {
        this.permitPic = permitPic;
    }

    public String getPermitNo() {
        return permitNo;
    }

    public void setPermitNo(String permitNo) {
        this.permitNo = permitNo;
    }

    public String getPermitApproveNo() {
        return permitApproveNo;
    }

    public void setPermitApproveNo(String permitApproveNo) {
        this.permitApproveNo = permitApproveNo;
    }

    /**
     * The deleted state lives only in this string; no getter hides or filters anything based on
     * it, and deleteTime is not set automatically alongside it.
     */
    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    /**
     * A String flag, separate from status and auditStatus; setting one does not change the others.
     */
    public String getMerRealStatus() {
        return merRealStatus;
    }

    public void setMerRealStatus(String merRealStatus) {
        this.merRealStatus = merRealStatus;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    /**
     * Kept as a String, unlike createTime and updateTime, which are long numbers.
     */
    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public String getWarnMsg() {
        return warnMsg;
    }

    public void setWarnMsg(String warnMsg) {
        this.warnMsg = warnMsg;
    }

    public String getExpiredCertName() {
        return expiredCertName;
    }

    public void setExpiredCertName(String expiredCertName) {
        this.expiredCertName = expiredCertName;
    }

    /**
     * Stored as free text next to expiredCertName and expiredDateType; the three are independent
     * fields with no parsing here.
     */
    public String getExpiredCertDate() {
        return expiredCertDate;
    }

    public void setExpiredCertDate(String expiredCertDate) {
        this.expiredCertDate = expiredCertDate;
    }

    public String getExpiredDateType() {
        return expiredDateType;
    }

    public void setExpiredDateType(String expiredDateType) {
        this.expiredDateType = expiredDateType;
    }

    /**
     * The field is not marked transient, so this value is written out with the rest of the object
     * whenever an instance is serialized.
     */
    public String getJdTradePwd() {
        return jdTradePwd;
    }

    public void setJdTradePwd(String jdTradePwd) {
        this.jdTradePwd = jdTradePwd;
    }

    /**
     * Amount is held as a String, so callers must parse it themselves before doing arithmetic.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored reference itself, so changes made through it are visible on this object.
     */
    public BaseUserBean getUser() {
        return user;
    }

    public void setUser(BaseUserBean user) {
        this.user = user;
    }

    /**
     * Display text set by the caller; it is not derived from status here.
     */
    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getAuditStatusStr() {
        return auditStatusStr;
    }

    public void setAuditStatusStr(String auditStatusStr) {
        this.auditStatusStr = auditStatusStr;
    }

    public String getSubAuditStatusStr() {
        return subAuditStatusStr;
    }

    public void setSubAuditStatusStr(String subAuditStatusStr) {
        this.subAuditStatusStr = subAuditStatusStr;
    }

    /**
     * Returns the same List object that was stored, not a copy, or null if none was set.
     */
    public List<DiscountBankInfo> getCreditBankList() {
        return creditBankList;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show up here; countCredit is not
     * updated to match.
     */
    public void setCreditBankList(List<DiscountBankInfo> creditBankList) {
        this.creditBankList = creditBankList;
    }

    /**
     * Independent of creditBankList: for example, a list of three offers with countCredit never
     * set still returns null here.
     */
    public Long getCountCredit() {
        return countCredit;
    }

    public void setCountCredit(Long countCredit) {
        this.countCredit = countCredit;
    }
}
