/*
 * Describes one customer linked to an agent. The top level holds the customer's own user fields.
 * The nested AgentCustomerInfo holds the link time, account and sign-up state labels, a remark,
 * both statistics objects and the customer's discount accounts. AgentCustomerInfo is a static
 * nested class, so it can be created without an outer instance. All members are plain fields with
 * unchecked setters.
 */
package com.example.dooban.bean;

import java.util.List;

/**
 * 代理商客户
 */
public class DiscountAgentCustomer {
    private Long userId;		//用户ID
    /**
     * userId and agentId are both Long; the class does not check that the pair matches any stored
     * link.
     */
    private Long agentId;		//代理商ID
    private String myName;		//昵称
    private String userName;		//用户名（手机号）
    private String sex;		//性别 M/F
    /**
     * The field is named like the outer class but holds the nested AgentCustomerInfo. It is null
     * until set, so reading its statistics needs a null check first.
     */
    private AgentCustomerInfo discountAgentCustomer;		//客户绑定信息

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public AgentCustomerInfo getDiscountAgentCustomer() {
        return discountAgentCustomer;
    }

    public void setDiscountAgentCustomer(AgentCustomerInfo discountAgentCustomer) {
        this.discountAgentCustomer = discountAgentCustomer;
    }

    /**
     * 代理商与客户的绑定信息及统计
     */
    public static class AgentCustomerInfo {
        private String createTime;		//绑定时间
        /**
         * The two status texts are descriptions only. No status code is kept in this class, so
         * logic cannot branch on a status value here.
         */
        private String acctStatDesc;		//开户状态描述
        private String creditStatDesc;		//签约状态描述
        private String remark;		//备注
        private DiscountAcctStatistics acctStatResult;		//账户统计
        private DiscountOrderStatsBean orderStatResult;		//订单统计
        /**
         * Each account is a full DiscountAcctInfo with its own nested lists; the getter hands back
         * the same list instance.
         */
        private List<DiscountAcctInfo> acctList;		//贴现账户列表

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAcctStatDesc() {
            return acctStatDesc;
        }

        public void setAcctStatDesc(String acctStatDesc) {
            this.acctStatDesc = acctStatDesc;
        }

        public String getCreditStatDesc() {
            return creditStatDesc;
        }

        public void setCreditStatDesc(String creditStatDesc) {
            this.creditStatDesc = creditStatDesc;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public DiscountAcctStatistics getAcctStatResult() {
            return acctStatResult;
        }

        public void setAcctStatResult(DiscountAcctStatistics acctStatResult) {
            this.acctStatResult = acctStatResult;
        }

        public DiscountOrderStatsBean getOrderStatResult() {
            return orderStatResult;
        }

        public void setOrderStatResult(DiscountOrderStatsBean orderStatResult) {
            this.orderStatResult = orderStatResult;
        }

        public List<DiscountAcctInfo> getAcctList() {
            return acctList;
        }

        public void setAcctList(List<DiscountAcctInfo> acctList) {
            this.acctList = acctList;
        }
    }
}
