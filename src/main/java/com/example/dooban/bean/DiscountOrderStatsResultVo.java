/*
 * Holds completed-order figures: account, daily, monthly and total order counts, bill and discount
 * amounts, and the completion date range, as a serializable bean with a getter and setter per
 * field. No defaults are set, so any figure not filled in reads null, and nothing ties the counts
 * to one another.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Matches the first eight members of DiscountOrderStatsBean but omits the two pending-bill totals,
 * so copying from that bean drops those values.
 */
public class DiscountOrderStatsResultVo implements Serializable {
    /**
     * 已完成发起账户数
     * */
    private Integer completedInitQuantity;
    /**
     * 已完成票据交易数量（当天）
     * */
    private Integer completedOrderQuantityToday;
    /**
     * 已完成票据交易数量（当月）
     * */
    private Integer completedOrderQuantityMonth;
    /**
     * 已完成票据交易金额
     * */
    private BigDecimal completedOrderBillAmount;
    /**
     * 已完成贴现金额
     * */
    private BigDecimal completedOrderDiscountAmount;
    /**
     * 已完成订单数量
     * */
    private Integer completedOrderQuantity;
    /**
     * 订单完成开始日期
     * **/
    private String endTimeStart;
    /**
     * 订单完成结束日期
     * **/
    private String endTimeEnd;

    /**
     * Integer, not int: a missing count comes back null, and unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getCompletedInitQuantity() {
        return completedInitQuantity;
    }

    public void setCompletedInitQuantity(Integer completedInitQuantity) {
        this.completedInitQuantity = completedInitQuantity;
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
     * BigDecimal is immutable, so storing the caller's instance cannot let later caller code
     * change this value.
     */
    public BigDecimal getCompletedOrderBillAmount() {
        return completedOrderBillAmount;
    }

    public void setCompletedOrderBillAmount(BigDecimal completedOrderBillAmount) {
        this.completedOrderBillAmount = completedOrderBillAmount;
    }

    public BigDecimal getCompletedOrderDiscountAmount() {
        return completedOrderDiscountAmount;
    }

    public void setCompletedOrderDiscountAmount(BigDecimal completedOrderDiscountAmount) {
        this.completedOrderDiscountAmount = completedOrderDiscountAmount;
    }

    public Integer getCompletedOrderQuantity() {
        return completedOrderQuantity;
    }

    public void setCompletedOrderQuantity(Integer completedOrderQuantity) {
        this.completedOrderQuantity = completedOrderQuantity;
    }

    /**
     * Plain text with no format check and no ordering check against the end bound; an end earlier
     * than the start is accepted.
     */
    public String getEndTimeStart() {
        return endTimeStart;
    }

    public void setEndTimeStart(String endTimeStart) {
        this.endTimeStart = endTimeStart;
    }

    public String getEndTimeEnd() {
        return endTimeEnd;
    }

    public void setEndTimeEnd(String endTimeEnd) {
        this.endTimeEnd = endTimeEnd;
    }
}
