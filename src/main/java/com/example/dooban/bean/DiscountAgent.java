/*
 * A mutable, serializable data holder for one agent record: identity and contract details, file
 * references, payout account details, status and level, commission balances, customer and order
 * counts, level configuration, and a nested statistics object. Every method is a plain getter or
 * setter. None of them validates, derives or synchronizes anything. Paired fields are never
 * linked: a raw code and its display text, the agentInfo string and its parsed JSON, an ID and its
 * name, and a total and its parts. Whatever code fills the object must set each field it needs on
 * its own, and must expect null for any wrapper field it did not set.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 代理商信息
 */

public class DiscountAgent implements Serializable{
    /**
     * Wrapper types are used throughout, so a field that was never set reads as null, not 0;
     * auto-unboxing such a value into a long or int throws NullPointerException.
     */
    private Long id;		//主键ID
    private Long userId;		//用户ID
    private String name;		//代理商名称
    /**
     * Phone and ID numbers are kept as String, so leading zeros and non-digit characters survive,
     * and a long number cannot overflow a numeric type.
     */
    private String phoneNum;		//实名注册手机号
    private String idNum;	//实名注册身份证号
    /**
     * Only the user ID is stored here; customerServiceName is a separate field that a caller must
     * fill, because nothing looks it up from this ID.
     */
    private Long customerServiceUserId;		//介绍人用户ID
    /**
     * Sign dates are kept as unparsed strings. Nothing here checks their format, or that
     * signTimeStart comes before signTimeEnd.
     */
    private String signTimeStart;		//签约起始日期
    private String signTimeEnd;		//签约截止日期
    private String signTime;		//签约时间
    private Long signatoryUserId;	//签约员工用户ID
    /**
     * agentType holds the raw value and agentTypeStr holds its display text; setting one never
     * updates the other.
     */
    private String agentType;		//代理商类型
    /**
     * Raw text that agentInfoJson may mirror, though neither setter parses or serializes to keep
     * the two consistent.
     */
    private String agentInfo;		//工商信息
    private String docContact;		//合同资料信息
    /**
     * Each doc field is a plain String reference; this class neither loads nor checks what it
     * points to.
     */
    private String docBizLicense	;	//营业执照文件
    private String docLegalIdCard;	//法人身份证文件
    private String docAgentIdCard;		//代理商身份证文件
    private String docOther;	//其它文件
    /**
     * Several payout channels (Alipay, WeChat Pay, personal bank, company bank) sit side by side.
     * All are optional, and nothing here picks one channel or requires a whole group to be filled
     * together.
     */
    private String zfbName;		//支付宝收款户名
    private String zfbAcctNum;		//支付宝收款账号
    private String	 wxName;	//微信支付收款户名
    private String	 wxAcctNum;	//微信支付收款微信号
    private String	 personalAcctName;	//个人银行账户名称
    private String	 personalAcctBankName;	//个人银行账户开户行
    private String	 personalAcctNum;	//个人银行账户账号
    private String	 companyAcctName;	//对公银行账户名称
    private String	 companyAcctBankName;	//对公银行账户开户行
    private String	 companyAcctBankBranchNum;	//对公银行账户支行行号
    private String	 companyAcctNum;	//对公银行账户账号
    /**
     * status and statusStr are independent fields, so a status change must be followed by setting
     * statusStr if display text is needed.
     */
    private String status;		//状态
    private String statusStr;		//状态
    /**
     * An Integer that may be null. Compare it with equals or after a null check, because == on two
     * Integer objects compares references outside the small cached range.
     */
    private Integer level;		//代理商等级
    private String promoCode;		//推广码
    private String promoLinkUrl;	//推广链接地址
    /**
     * The commission fields are separate BigDecimals and are not recomputed from one another.
     * Compare them with compareTo, because equals also compares scale: new
     * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, while compareTo returns 0.
     */
    private BigDecimal commissionAmount;		//账户可用佣金余额
    private BigDecimal actCommissionAmount;		//累计总佣金
    private BigDecimal freezeAmount;		//冻结佣金
    private BigDecimal withdrawAmount;		//已提现佣金
    /**
     * Timestamps are opaque strings with no format enforced here.
     */
    private String createTime;	//创建时间
    private String updateTime;	//更新时间

    /**
     * These customer counts are nullable Integers on the agent. They are separate from the int
     * counters in DiscountStatistics, which read 0 when unset.
     */
    private Integer customerQuantity;		//客户总量
    private Integer acctOpeningCustomerQuantity;	//开户中客量
    private Integer acctOpenedCustomerQuantity;		//开户成功客量
    private Integer todayAcctOpenedCustomerQuantity;		//今日开户客量
    private Integer monthAcctOpenedCustomerQuantity;		//本月开户客量

    private String agentTypeStr;		//代理商类型
    /**
     * totalCommissionAmount is its own field. It is not computed from commissionAmount,
     * freezeAmount or withdrawAmount, so any sum must be set by the caller.
     */
    private BigDecimal totalCommissionAmount;		//总佣金
    /**
     * An org.json object held alongside agentInfo; its setter stores the reference as given, so
     * later changes to that JSONObject show through this field.
     */
    private JSONObject agentInfoJson;
    /**
     * Overall, today and month order counts are set independently; no rule such as today ≤ month ≤
     * overall is checked.
     */
    private Integer completedOrderQuantity;
    private Integer completedOrderQuantityToday;
    private Integer completedOrderQuantityMonth;
    private BigDecimal completedOrderTicketAmount;		//完成订单票据总额
    /**
     * nextLevel is an Integer with no link to level; nothing here derives it as level + 1 or
     * checks that a matching key exists in discountAgentLevelDtoMap.
     */
    private Integer nextLevel;
    /**
     * The level configuration is held as both a map keyed by Integer and a list. The two setters
     * are unrelated, so the map and list can differ unless the caller fills both from the same
     * data.
     */
    private Map<Integer, DiscountAgentLevelDto> discountAgentLevelDtoMap;

    private List<DiscountAgentLevelDto> discountAgentLevelDtoList;		// 套餐配置计算列表

    /**
     * Display names stored next to the user IDs above; they stay null unless set explicitly.
     */
    private String customerServiceName;		//介绍人姓名
    private String signatoryName;	//签约员工姓名

    /**
     * Holds an instance of the inner DiscountStatistics class, which needs an enclosing
     * DiscountAgent to be created.
     */
    private DiscountStatistics statResult;

    /**
     * Returns the stored object itself, so setters called on the result change this agent's
     * statistics directly.
     */
    public DiscountStatistics getStatResult() {
        return statResult;
    }

    public void setStatResult(DiscountStatistics statResult) {
        this.statResult = statResult;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public Long getCustomerServiceUserId() {
        return customerServiceUserId;
    }

    public void setCustomerServiceUserId(Long customerServiceUserId) {
        this.customerServiceUserId = customerServiceUserId;
    }

    public String getSignTimeStart() {
        return signTimeStart;
    }

    public void setSignTimeStart(String signTimeStart) {
        this.signTimeStart = signTimeStart;
    }

    public String getSignTimeEnd() {
        return signTimeEnd;
    }

    public void setSignTimeEnd(String signTimeEnd) {
        this.signTimeEnd = signTimeEnd;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public Long getSignatoryUserId() {
        return signatoryUserId;
    }

    public void setSignatoryUserId(Long signatoryUserId) {
        this.signatoryUserId = signatoryUserId;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    public String getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(String agentInfo) {
        this.agentInfo = agentInfo;
    }

    public String getDocContact() {
        return docContact;
    }

    public void setDocContact(String docContact) {
        this.docContact = docContact;
    }

    public String getDocBizLicense() {
        return docBizLicense;
    }

    public void setDocBizLicense(String docBizLicense) {
        this.docBizLicense = docBizLicense;
    }

    public String getDocLegalIdCard() {
        return docLegalIdCard;
    }

    public void setDocLegalIdCard(String docLegalIdCard) {
        this.docLegalIdCard = docLegalIdCard;
    }

    public String getDocAgentIdCard() {
        return docAgentIdCard;
    }

    public void setDocAgentIdCard(String docAgentIdCard) {
        this.docAgentIdCard = docAgentIdCard;
    }

    public String getDocOther() {
        return docOther;
    }

    public void setDocOther(String docOther) {
        this.docOther = docOther;
    }

    public String getZfbName() {
        return zfbName;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }

    public String getZfbAcctNum() {
        return zfbAcctNum;
    }

    public void setZfbAcctNum(String zfbAcctNum) {
        this.zfbAcctNum = zfbAcctNum;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getWxAcctNum() {
        return wxAcctNum;
    }

    public void setWxAcctNum(String wxAcctNum) {
        this.wxAcctNum = wxAcctNum;
    }

    public String getPersonalAcctName() {
        return personalAcctName;
    }

    public void setPersonalAcctName(String personalAcctName) {
        this.personalAcctName = personalAcctName;
    }

    public String getPersonalAcctBankName() {
        return personalAcctBankName;
    }

    public void setPersonalAcctBankName(String personalAcctBankName) {
        this.personalAcctBankName = personalAcctBankName;
    }

    public String getPersonalAcctNum() {
        return personalAcctNum;
    }

    public void setPersonalAcctNum(String personalAcctNum) {
        this.personalAcctNum = personalAcctNum;
    }

    public String getCompanyAcctName() {
        return companyAcctName;
    }

    public void setCompanyAcctName(String companyAcctName) {
        this.companyAcctName = companyAcctName;
    }

    public String getCompanyAcctBankName() {
        return companyAcctBankName;
    }

    public void setCompanyAcctBankName(String companyAcctBankName) {
        this.companyAcctBankName = companyAcctBankName;
    }

    public String getCompanyAcctBankBranchNum() {
        return companyAcctBankBranchNum;
    }

    public void setCompanyAcctBankBranchNum(String companyAcctBankBranchNum) {
        this.companyAcctBankBranchNum = companyAcctBankBranchNum;
    }

    public String getCompanyAcctNum() {
        return companyAcctNum;
    }

    public void setCompanyAcctNum(String companyAcctNum) {
        this.companyAcctNum = companyAcctNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * May return null when no level was set; unboxing it to int then throws.
     */
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoLinkUrl() {
        return promoLinkUrl;
    }

    public void setPromoLinkUrl(String promoLinkUrl) {
        this.promoLinkUrl = promoLinkUrl;
    }

    /**
     * Returns the stored BigDecimal, which is immutable, so callers cannot change the balance
     * through it.
     */
    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public BigDecimal getActCommissionAmount() {
        return actCommissionAmount;
    }

    public void setActCommissionAmount(BigDecimal actCommissionAmount) {
        this.actCommissionAmount = actCommissionAmount;
    }

    public BigDecimal getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(BigDecimal freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public BigDecimal getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(BigDecimal withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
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
     * Returns the live list reference, not a copy, so adding or removing elements changes this
     * agent's data.
     */
    public List<DiscountAgentLevelDto> getDiscountAgentLevelDtoList() {
        return discountAgentLevelDtoList;
    }

    public void setDiscountAgentLevelDtoList(List<DiscountAgentLevelDto> discountAgentLevelDtoList) {
        this.discountAgentLevelDtoList = discountAgentLevelDtoList;
    }

    public String getCustomerServiceName() {
        return customerServiceName;
    }

    public void setCustomerServiceName(String customerServiceName) {
        this.customerServiceName = customerServiceName;
    }

    public String getSignatoryName() {
        return signatoryName;
    }

    public void setSignatoryName(String signatoryName) {
        this.signatoryName = signatoryName;
    }

    public Integer getCustomerQuantity() {
        return customerQuantity;
    }

    public void setCustomerQuantity(Integer customerQuantity) {
        this.customerQuantity = customerQuantity;
    }

    public Integer getAcctOpeningCustomerQuantity() {
        return acctOpeningCustomerQuantity;
    }

    public void setAcctOpeningCustomerQuantity(Integer acctOpeningCustomerQuantity) {
        this.acctOpeningCustomerQuantity = acctOpeningCustomerQuantity;
    }

    public Integer getAcctOpenedCustomerQuantity() {
        return acctOpenedCustomerQuantity;
    }

    public void setAcctOpenedCustomerQuantity(Integer acctOpenedCustomerQuantity) {
        this.acctOpenedCustomerQuantity = acctOpenedCustomerQuantity;
    }

    public Integer getTodayAcctOpenedCustomerQuantity() {
        return todayAcctOpenedCustomerQuantity;
    }

    public void setTodayAcctOpenedCustomerQuantity(Integer todayAcctOpenedCustomerQuantity) {
        this.todayAcctOpenedCustomerQuantity = todayAcctOpenedCustomerQuantity;
    }

    public Integer getMonthAcctOpenedCustomerQuantity() {
        return monthAcctOpenedCustomerQuantity;
    }

    public void setMonthAcctOpenedCustomerQuantity(Integer monthAcctOpenedCustomerQuantity) {
        this.monthAcctOpenedCustomerQuantity = monthAcctOpenedCustomerQuantity;
    }

    public String getAgentTypeStr() {
        return agentTypeStr;
    }

    public void setAgentTypeStr(String agentTypeStr) {
        this.agentTypeStr = agentTypeStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public BigDecimal getTotalCommissionAmount() {
        return totalCommissionAmount;
    }

    public void setTotalCommissionAmount(BigDecimal totalCommissionAmount) {
        this.totalCommissionAmount = totalCommissionAmount;
    }

    /**
     * Returns the same JSONObject that was set; changes made through it affect this agent.
     */
    public JSONObject getAgentInfoJson() {
        return agentInfoJson;
    }

    public void setAgentInfoJson(JSONObject agentInfoJson) {
        this.agentInfoJson = agentInfoJson;
    }

    public Integer getCompletedOrderQuantity() {
        return completedOrderQuantity;
    }

    public void setCompletedOrderQuantity(Integer completedOrderQuantity) {
        this.completedOrderQuantity = completedOrderQuantity;
    }

    public BigDecimal getCompletedOrderTicketAmount() {
        return completedOrderTicketAmount;
    }

    public void setCompletedOrderTicketAmount(BigDecimal completedOrderTicketAmount) {
        this.completedOrderTicketAmount = completedOrderTicketAmount;
    }

    public Integer getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(Integer nextLevel) {
        this.nextLevel = nextLevel;
    }

    /**
     * Returns the live map; a lookup such as get(nextLevel) gives null when the key is missing or
     * nextLevel is null.
     */
    public Map<Integer, DiscountAgentLevelDto> getDiscountAgentLevelDtoMap() {
        return discountAgentLevelDtoMap;
    }

    public void setDiscountAgentLevelDtoMap(Map<Integer, DiscountAgentLevelDto> discountAgentLevelDtoMap) {
        this.discountAgentLevelDtoMap = discountAgentLevelDtoMap;
    }

    public Integer getCompletedOrderQuantityToday() {
        return completedOrderQuantityToday;
    }

    public void setCompletedOrderQuantityToday(Integer completedOrderQuantityToday) {
        this.completedOrderQuantityToday = completedOrderQuantityToday;
    }

    public Integer getCompletedOrderQuantityMonth() {
        return completedOrderQuantityMonth;
    }

    public void setCompletedOrderQuantityMonth(Integer completedOrderQuantityMonth) {
        this.completedOrderQuantityMonth = completedOrderQuantityMonth;
    }

    /**
     * A non-static inner class, so code outside the agent creates it with agent.new
     * DiscountStatistics(). Its int counters start at 0 and its BigDecimal amounts start at null.
     * None of its values is copied from or into the matching fields of the enclosing agent.
     */
    public class DiscountStatistics {
        //银行订单成功量
        private int bankOrderSuccessQuantity;
        //银行订单成功票据金额
        private BigDecimal bankOrderSuccessBillAmount;
        //贷后订单成功量
        private int cpOrderSuccessQuantity;
        //贷后订单成功票据金额
        private BigDecimal cpOrderSuccessBillAmount;
        //总客户量
        private int customerQuantity;
        //本月银行订单成功量
        private int monthBankOrderSuccessQuantity;
        //本月贷后订单成功量
        private int monthCpOrderSuccessQuantity;
        //本月开户客户量
        private int monthOpenedAcctQuantity;
        //本月订单成功量
        private int monthOrderSuccessQuantity;
        //开户成功客户量
        private int openedAcctCustomerQuantity;
        //开户中客户量
        private int openingAcctCustomerQuantity;
        //总票据金额
        private BigDecimal orderSuccessBillAmount;
        //订单成功量
        private int orderSuccessQuantity;
        //今日银行订单成功量
        private int todayBankOrderSuccessQuantity;
        //今日贷后订单成功量
        private int todayCpOrderSuccessQuantity;
        //今日开户客户量
        private int todayOpenedAcctQuantity;
        //今日订单成功量
        private int todayOrderSuccessQuantity;


        /**
         * The backing field is declared below this method; in Java, field placement within a class
         * does not affect this access.
         */
        public BigDecimal getAgentCommissionAmount() {
            return agentCommissionAmount;
        }

        public void setAgentCommissionAmount(BigDecimal agentCommissionAmount) {
            this.agentCommissionAmount = agentCommissionAmount;
        }

        //佣金
        private BigDecimal agentCommissionAmount;

        /**
         * Null until set, unlike the int counters, so arithmetic on it needs a null check first.
         */
        public BigDecimal getBankOrderSuccessBillAmount() {
            return bankOrderSuccessBillAmount;
        }

        public void setBankOrderSuccessBillAmount(BigDecimal bankOrderSuccessBillAmount) {
            this.bankOrderSuccessBillAmount = bankOrderSuccessBillAmount;
        }

        public int getBankOrderSuccessQuantity() {
            return bankOrderSuccessQuantity;
        }

        public void setBankOrderSuccessQuantity(int bankOrderSuccessQuantity) {
            this.bankOrderSuccessQuantity = bankOrderSuccessQuantity;
        }

        public BigDecimal getCpOrderSuccessBillAmount() {
            return cpOrderSuccessBillAmount;
        }

        public void setCpOrderSuccessBillAmount(BigDecimal cpOrderSuccessBillAmount) {
            this.cpOrderSuccessBillAmount = cpOrderSuccessBillAmount;
        }

        public int getCpOrderSuccessQuantity() {
            return cpOrderSuccessQuantity;
        }

        public void setCpOrderSuccessQuantity(int cpOrderSuccessQuantity) {
            this.cpOrderSuccessQuantity = cpOrderSuccessQuantity;
        }

        /**
         * Inside this class, customerQuantity means the inner int field, which shadows the agent's
         * Integer field of the same name; the two values are unrelated.
         */
        public int getCustomerQuantity() {
            return customerQuantity;
        }

        public void setCustomerQuantity(int customerQuantity) {
            this.customerQuantity = customerQuantity;
        }

        public int getMonthBankOrderSuccessQuantity() {
            return monthBankOrderSuccessQuantity;
        }

        public void setMonthBankOrderSuccessQuantity(int monthBankOrderSuccessQuantity) {
            this.monthBankOrderSuccessQuantity = monthBankOrderSuccessQuantity;
        }

        public int getMonthCpOrderSuccessQuantity() {
            return monthCpOrderSuccessQuantity;
        }

        public void setMonthCpOrderSuccessQuantity(int monthCpOrderSuccessQuantity) {
            this.monthCpOrderSuccessQuantity = monthCpOrderSuccessQuantity;
        }

        public int getMonthOpenedAcctQuantity() {
            return monthOpenedAcctQuantity;
        }

        public void setMonthOpenedAcctQuantity(int monthOpenedAcctQuantity) {
            this.monthOpenedAcctQuantity = monthOpenedAcctQuantity;
        }

        /**
         * Not computed from the bank and post-loan monthly counts: setting monthBank to 3 and
         * monthCp to 2 leaves this value at 0 until it is set.
         */
        public int getMonthOrderSuccessQuantity() {
            return monthOrderSuccessQuantity;
        }

        public void setMonthOrderSuccessQuantity(int monthOrderSuccessQuantity) {
            this.monthOrderSuccessQuantity = monthOrderSuccessQuantity;
        }

        public int getOpenedAcctCustomerQuantity() {
            return openedAcctCustomerQuantity;
        }

        public void setOpenedAcctCustomerQuantity(int openedAcctCustomerQuantity) {
            this.openedAcctCustomerQuantity = openedAcctCustomerQuantity;
        }

        public int getOpeningAcctCustomerQuantity() {
            return openingAcctCustomerQuantity;
        }

        public void setOpeningAcctCustomerQuantity(int openingAcctCustomerQuantity) {
            this.openingAcctCustomerQuantity = openingAcctCustomerQuantity;
        }

        /**
         * A stored total, not the sum of the bank and post-loan amounts; the caller is responsible
         * for any agreement between them.
         */
        public BigDecimal getOrderSuccessBillAmount() {
            return orderSuccessBillAmount;
        }

        public void setOrderSuccessBillAmount(BigDecimal orderSuccessBillAmount) {
            this.orderSuccessBillAmount = orderSuccessBillAmount;
        }

        /**
         * Like the monthly total, it is stored as given and not added up from
         * bankOrderSuccessQuantity and cpOrderSuccessQuantity.
         */
        public int getOrderSuccessQuantity() {
            return orderSuccessQuantity;
        }

        public void setOrderSuccessQuantity(int orderSuccessQuantity) {
            this.orderSuccessQuantity = orderSuccessQuantity;
        }

        public int getTodayBankOrderSuccessQuantity() {
            return todayBankOrderSuccessQuantity;
        }

        public void setTodayBankOrderSuccessQuantity(int todayBankOrderSuccessQuantity) {
            this.todayBankOrderSuccessQuantity = todayBankOrderSuccessQuantity;
        }

        public int getTodayCpOrderSuccessQuantity() {
            return todayCpOrderSuccessQuantity;
        }

        public void setTodayCpOrderSuccessQuantity(int todayCpOrderSuccessQuantity) {
            this.todayCpOrderSuccessQuantity = todayCpOrderSuccessQuantity;
        }

        public int getTodayOpenedAcctQuantity() {
            return todayOpenedAcctQuantity;
        }

        public void setTodayOpenedAcctQuantity(int todayOpenedAcctQuantity) {
            this.todayOpenedAcctQuantity = todayOpenedAcctQuantity;
        }

        /**
         * The same applies to today's total, which is independent of todayBank and todayCp.
         */
        public int getTodayOrderSuccessQuantity() {
            return todayOrderSuccessQuantity;
        }

        public void setTodayOrderSuccessQuantity(int todayOrderSuccessQuantity) {
            this.todayOrderSuccessQuantity = todayOrderSuccessQuantity;
        }
    }
}
