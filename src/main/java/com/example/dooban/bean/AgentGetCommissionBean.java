/*
 * Holds one commission earning entry: its creation time, a readable type label and the amount, as
 * plain fields with no logic.
 */
package com.example.dooban.bean;

import java.math.BigDecimal;

/**
 * 代理商佣金获得记录
 */
public class AgentGetCommissionBean {
    private Long id;		//主键ID
    private String createTime;		//创建时间
    private String typeDesc;		//佣金类型描述
    /**
     * BigDecimal keeps the exact decimal amount; compare values with compareTo, since equals also
     * checks scale, so 5.0 and 5.00 differ.
     */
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

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public BigDecimal getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(BigDecimal commissionAmount) {
        this.commissionAmount = commissionAmount;
    }
}
