/*
 * Bank signing states of a discount account, each tied to a code and a label. Lookups go through
 * getByCode, which walks values() in declaration order and returns the first exact code match, or
 * null.
 */
package com.example.dooban.my_enum;

/**
 * 功能：贴现账户银行签约状态code、desc
 */
public enum DiscountAcctBankStatusEnum {
    NO_CREDIT("NO_CREDIT", "未签约"),
    /**
     * ENTERING and CREDITING share the label 签约中, so getDesc cannot tell them apart; compare codes
     * or constants instead.
     */
    ENTERING("ENTERING", "签约中"),
    CREDITING("CREDITING", "签约中"),
    CREDIT_FAIL("CREDIT_FAIL", "签约失败"),
    CREDIT_SUCCESS("CREDIT_SUCCESS", "已签约"),
    CREDIT_EXCEPTION("CREDIT_EXCEPTION", "签约异常");

    private String code;
    private String desc;

    private DiscountAcctBankStatusEnum(String code, String desc) {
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

    public static DiscountAcctBankStatusEnum getByCode(String code) {
        for (DiscountAcctBankStatusEnum dabse : DiscountAcctBankStatusEnum.values()) {
            if (dabse.getCode().equals(code)) {
                return dabse;
            }
        }
        return null;
    }

    /**
     * getDesc("CREDIT_FAIL") returns 签约失败, and any code that is not declared returns "".
     */
    public static String getDesc(String code) {
        DiscountAcctBankStatusEnum byCode = DiscountAcctBankStatusEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
