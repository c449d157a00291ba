/*
 * Carries figures for completed orders: counts for today, the month and overall, bill and discount
 * totals, and the number of initiating accounts. It also holds the completion date range they
 * cover and the pending bill totals. All fields are boxed and start null, with plain getters and
 * setters and no computation, so no total here is checked against its parts.
 */
package com.example.dooban.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Shares its first eight fields and accessors with DiscountOrderStatsResultVo and adds two pending
 * totals; nothing here converts one type to the other.
 */
public class DiscountOrderStatsBean implements Serializable {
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
     * 正常待处理票据金额
     */
    private BigDecimal totalBillAmount;

    /**
     * 正常待处理票据总数
     */
    private Integer totalQuantity;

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
     * Amounts are BigDecimal, so sums keep exact decimals. Compare them with compareTo, since
     * equals also compares scale and 1.0 does not equal 1.00.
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
     * The range bounds are Strings with no format enforced here; a caller comparing them must
     * parse them or keep one fixed format.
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

    /**
     * Reads null rather than zero when unset, so adding it to another BigDecimal without a null
     * check throws NullPointerException.
     */
    public BigDecimal getTotalBillAmount() {
        return totalBillAmount;
    }

    public void setTotalBillAmount(BigDecimal totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
