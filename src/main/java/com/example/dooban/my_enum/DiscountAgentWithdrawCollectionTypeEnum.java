/*
 * Payee account types for withdrawals, keyed by short lowercase codes and fixed after creation.
 * getByCode resolves a code to its constant, and getDesc resolves it to its label.
 */
package com.example.dooban.my_enum;

/**
 * 功能：【用户分润提现表】收款账户类型
 */
public enum DiscountAgentWithdrawCollectionTypeEnum {
    /**
     * Lookups go by the code strings, not the constant names: getByCode("wx") returns NO_CREDIT,
     * and getDesc("eob") returns 企业网银账户.
     */
    NO_CREDIT("wx", "微信"),
    ENTERING("zfb", "支付宝"),
    CREDITING("pob", "个人网银账户"),
    CREDIT_FAIL("eob", "企业网银账户");

    private String code;
    private String desc;

    private DiscountAgentWithdrawCollectionTypeEnum(String code, String desc) {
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
     * Matching is case-sensitive, so "WX" yields null.
     */
    public static DiscountAgentWithdrawCollectionTypeEnum getByCode(String code) {
        for (DiscountAgentWithdrawCollectionTypeEnum dawcte : DiscountAgentWithdrawCollectionTypeEnum.values()) {
            if (dawcte.getCode().equals(code)) {
                return dawcte;
            }
        }
        return null;
    }

    public static String getDesc(String code) {
        DiscountAgentWithdrawCollectionTypeEnum byCode = DiscountAgentWithdrawCollectionTypeEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
