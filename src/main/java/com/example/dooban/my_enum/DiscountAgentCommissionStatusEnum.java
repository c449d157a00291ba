/*
 * Commission states of an agent, from not invoiced through withdrawn. Unlike most of its siblings
 * it has no setters, so codes and labels stay as declared and lookups by code are stable.
 */
package com.example.dooban.my_enum;

/**
 * 功能：代理佣金状态code、desc
 */
public enum DiscountAgentCommissionStatusEnum {
    NO_INVOICE("NO_INVOICE", "未开票"),
    /**
     * NO_WITHDRAW carries the label 已开发票, so getDesc("NO_WITHDRAW") returns that text.
     */
    NO_WITHDRAW("NO_WITHDRAW", "已开发票"),
    WITHDRAWING("WITHDRAWING", "提现中"),
    WITHDRAW("WITHDRAW", "已提现");

    private String code;
    private String desc;

    private DiscountAgentCommissionStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * A linear scan over the four constants; a null or unknown code returns null.
     */
    public static DiscountAgentCommissionStatusEnum getByCode(String code) {
        for (DiscountAgentCommissionStatusEnum dacse : DiscountAgentCommissionStatusEnum.values()) {
            if (dacse.getCode().equals(code)) {
                return dacse;
            }
        }
        return null;
    }

    public static String getDesc(String code) {
        DiscountAgentCommissionStatusEnum byCode = DiscountAgentCommissionStatusEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
