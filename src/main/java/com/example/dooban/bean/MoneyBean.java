/*
 * Describes one funds-detail entry for an account, either a top-up or a spend, as a Serializable
 * data holder. The type codes stay strings, so comparing them means string equality and not
 * numeric checks. The two amounts are primitive doubles, so they default to 0.0 and never hold
 * null.
 */
package com.example.dooban.bean;

import java.io.Serializable;

/**
 * 账户资金明细（充值/消费）
 */
public class MoneyBean implements Serializable {
    private String pkId;		//主键ID
    private String projectType;		//项目类型 1..6
    /**
     * By the field note, the code "1" is an expense and "2" or "3" is income, so code that decides
     * the sign must compare these strings.
     */
    private String consumeType;		//收支类型 1支出/2、3收入
    private double amount;		//金额
    /**
     * The bonus amount is kept apart from amount, so any total a caller shows has to add the two
     * itself.
     */
    private double amountGive;		//赠送金额
    private String createTime;		//创建时间

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmountGive() {
        return amountGive;
    }

    public void setAmountGive(double amountGive) {
        this.amountGive = amountGive;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
