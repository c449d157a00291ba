/*
 * Describes one customer order shown to an agent: who placed it, the bill's face amount, the
 * acceptor, the due date, the status and the commission. The money fields use BigDecimal, so
 * decimal amounts keep their exact scale, and they stay null until set. The status and the dates
 * are raw strings taken as they come.
 */
package com.example.dooban.bean;

import java.math.BigDecimal;

/**
 * 代理商客户订单
 */
public class OrderBean {
    private Long id;		//主键ID
    private String createTime;		//创建时间
    /**
     * The customer is a nested BaseUserBean reference, so a caller that reads the user's details
     * must check it for null first.
     */
    private BaseUserBean user;		//客户
    private BigDecimal billAmount;		//票面金额
    private String acceptor;		//承兑人
    private String dueDate;		//到期日
    /**
     * By the field note, the status is "SUCCESS", "CANCEL" or some other string, so callers should
     * compare with equals and treat any other value as a state in between.
     */
    private String status;		//状态 SUCCESS/CANCEL/其它
    private BigDecimal commissionAmount;		//佣金金额

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public BaseUserBean getUser() {
        return user;
    }

    public void setUser(BaseUserBean user) {
        this.user = user;
    }

    public BigDecimal getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    public String getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(String acceptor) {
        this.acceptor = acceptor;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }
}
