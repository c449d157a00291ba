/*
 * Account-opening states of a user's discount account, keyed by code. getByCode finds a constant
 * by exact code, getDesc returns its label or "", and equals(String) tests one constant against a
 * raw code.
 */
package com.example.dooban.my_enum;

/**
 * 功能：用户贴现账户状态
 */
public enum DiscountAcctStatusEnum {
	//账户状态
    AUDIT("AUDIT", "审核中"),
    AUDIT_FAIL("AUDIT_FAIL", "审核驳回"),
    IDENTIFY("IDENTIFY", "小额鉴定中"),
    IDENTIFY_FAIL("IDENTIFY_FAIL", "小额鉴定失败"),
    SUCCESS("SUCCESS", "已开户");

    private String code;
    private String desc;

    private DiscountAcctStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * setCode and setDesc change the single shared constant, which affects every later lookup in
     * the JVM.
     */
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
     * Codes equal the constant names here, so getByCode("AUDIT") returns AUDIT just as valueOf
     * would, except that an unknown code returns null where valueOf throws.
     */
    public static DiscountAcctStatusEnum getByCode(String code) {
        for (DiscountAcctStatusEnum dase : DiscountAcctStatusEnum.values()) {
            if (dase.getCode().equals(code)) {
                return dase;
            }
        }
        return null;
    }

    public static String getDesc(String code) {
        DiscountAcctStatusEnum byCode = DiscountAcctStatusEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
