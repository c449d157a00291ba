/*
 * Holds one agent-commission row: the recharge amount, the commission it produced, the paying
 * customer, the record time and a status code. Both amounts are BigDecimal. The status is a plain
 * String that is stored unchanged, so callers compare it with the listed codes themselves. checked
 * starts false and changes only through setChecked.
 */
package com.example.dooban.bean;

import java.math.BigDecimal;

/**
 * 代理商可提现佣金（客户充值产生）
 */
public class AgentCommission {
    private Long id;		//主键ID
    /**
     * Any text is accepted, including values outside the four listed codes.
     */
    private String status;		//状态 NO_INVOICE/NO_WITHDRAW/WITHDRAWING/WITHDRAW
    private String createTime;		//创建时间
    private BigDecimal rechargeAmount;		//充值金额
    private BigDecimal commissionAmount;		//佣金金额
    private BaseUserBean customer;		//客户
    private boolean checked;		//列表勾选状态（仅界面使用）

    /**
     * Boxed Long, so it can be null; unboxing a null id into a long throws.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public BaseUserBean getCustomer() {
        return customer;
    }

    public void setCustomer(BaseUserBean customer) {
        this.customer = customer;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
