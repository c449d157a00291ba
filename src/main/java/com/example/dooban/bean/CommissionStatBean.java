/*
 * Carries six commission statistics as independent fields, with amounts as BigDecimal and counts
 * as Integer. Each is exposed by a plain getter and setter, with no calculation or validation.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommissionStatBean implements Serializable {

    /**
     * BigDecimal equality depends on scale: new BigDecimal("1.0").equals(new BigDecimal("1.00"))
     * is false while compareTo returns 0, so amounts should be compared with compareTo.
     */
    private BigDecimal completedCommissionAmountToday;
    /**
     * Boxed Integer, null until set, so unboxing an unset count throws NullPointerException.
     */
    private Integer completedCommissionCountToday;
    private BigDecimal completedActCommissionAmountToday;
    /**
     * Nothing here links the Today fields to the overall ones; each value is stored only as set
     * and none is computed from another.
     */
    private BigDecimal completedCommissionAmount;
    private Integer completedCommissionCount;
    private BigDecimal completedActCommissionAmount;

    public BigDecimal getCompletedCommissionAmountToday() {
        return completedCommissionAmountToday;
    }

    public void setCompletedCommissionAmountToday(BigDecimal completedCommissionAmountToday) {
        this.completedCommissionAmountToday = completedCommissionAmountToday;
    }

    public Integer getCompletedCommissionCountToday() {
        return completedCommissionCountToday;
    }

    public void setCompletedCommissionCountToday(Integer completedCommissionCountToday) {
        this.completedCommissionCountToday = completedCommissionCountToday;
    }

    public BigDecimal getCompletedActCommissionAmountToday() {
        return completedActCommissionAmountToday;
    }

    public void setCompletedActCommissionAmountToday(BigDecimal completedActCommissionAmountToday) {
        this.completedActCommissionAmountToday = completedActCommissionAmountToday;
    }

    public BigDecimal getCompletedCommissionAmount() {
        return completedCommissionAmount;
    }

    public void setCompletedCommissionAmount(BigDecimal completedCommissionAmount) {
        this.completedCommissionAmount = completedCommissionAmount;
    }

    public Integer getCompletedCommissionCount() {
        return completedCommissionCount;
    }

    public void setCompletedCommissionCount(Integer completedCommissionCount) {
        this.completedCommissionCount = completedCommissionCount;
    }

    public BigDecimal getCompletedActCommissionAmount() {
        return completedActCommissionAmount;
    }

    public void setCompletedActCommissionAmount(BigDecimal completedActCommissionAmount) {
        this.completedActCommissionAmount = completedActCommissionAmount;
    }
}
