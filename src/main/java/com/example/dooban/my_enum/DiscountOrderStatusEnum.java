/*
 * Overall order states keyed by numeric string codes. getByCode returns the constant whose code
 * equals the input, getDesc returns its label or "", and equals(String) compares one constant's
 * code.
 */
package com.example.dooban.my_enum;

public enum DiscountOrderStatusEnum {
    DISCOUNT_SUCCESS("0", "贴现成功"),
    DISCOUNT_ONGOING("10", "进行中"),
    DISCOUNT_FAIL("30", "贴现失败"),
    /**
     * ordinal() follows declaration order rather than code order: DISCOUNT_DELETE (99) has ordinal
     * 3 and NO_ACTIVE (40) has ordinal 4.
     */
    DISCOUNT_DELETE("99", "订单删除"),
    NO_ACTIVE("40", "未激活");

    private String id;
    private String code;
    private String desc;

    private DiscountOrderStatusEnum(String code, String desc) {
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
     * An undeclared code such as "20" returns null.
     */
    public static DiscountOrderStatusEnum getByCode(String code) {
        for (DiscountOrderStatusEnum dose : DiscountOrderStatusEnum.values()) {
            if (dose.getCode().equals(code)) {
                return dose;
            }
        }
        return null;
    }

    public static String getDesc(String code) {
        DiscountOrderStatusEnum byCode = DiscountOrderStatusEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
