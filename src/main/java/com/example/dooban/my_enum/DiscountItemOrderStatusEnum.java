/*
 * Status of each item within an order, using numeric string codes. getByCode scans values() for an
 * exact code match, getDesc and equals(String) rely on it, and the setters rewrite the shared
 * constants.
 */
package com.example.dooban.my_enum;

/**
 * 功能：订单每一项的状态
 */
public enum DiscountItemOrderStatusEnum {
	//贴现状态：0 贴现成功，1 询价失败，3 订单失效，4 下单失败，10 下单成功，30 银行拒绝签收，60 平台用户未下单，91 贴现失败
    DISCOUNT_SUCCESS("0", "贴现成功"),
    INQUIRY_FAIL("1", "询价失败"),
    ORDER_INVALID("3", "订单失效"),
    ORDER_FAIL("4", "下单失败"),
    /**
     * Lookups go by code: getDesc("10") returns 下单成功, and getByCode("10") returns ORDER_DELETE.
     */
    ORDER_DELETE("10", "下单成功"),
    REFUSE_SIGN("30", "银行拒绝签收"),
    NO_ORDER("60", "平台用户未下单"),
    DISCOUNT_FAIL("91", "贴现失败");

    private String code;
    private String desc;

    private DiscountItemOrderStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Codes are compared as strings, so only "0" matches DISCOUNT_SUCCESS; "00" or " 0" does not.
     */
    public static DiscountItemOrderStatusEnum getByCode(String code) {
        for (DiscountItemOrderStatusEnum diose : DiscountItemOrderStatusEnum.values()) {
            if (diose.getCode().equals(code)) {
                return diose;
            }
        }
        return null;
    }

    public static String getDesc(String code) {
        DiscountItemOrderStatusEnum byCode = DiscountItemOrderStatusEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
