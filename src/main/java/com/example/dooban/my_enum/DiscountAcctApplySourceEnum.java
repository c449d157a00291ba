/*
 * Lists the channels an account application can come from, each with a code and a label. getByCode
 * does a linear, case-sensitive match on the code, and getDesc turns a miss into an empty string.
 */
package com.example.dooban.my_enum;

/**
 * 功能：申请开户来源code、desc
 */
public enum DiscountAcctApplySourceEnum {
	//申请开户来源
    KTB_WEB_USER("KTB_WEB_USER", "快贴宝WEB端用户"),
    KTB_ANDROID_USER("KTB_ANDROID_USER", "快贴宝Android用户"),
    KTB_IOS_USER("KTB_IOS_USER", "快贴宝Ios用户"),
    DISCOUNT_PLATFORM_WEB_USER("DISCOUNT_PLATFORM_WEB_USER", "贴现平台WEB端用户"),
    ADMIN_AGENT("ADMIN_AGENT", "后台代理");

    private String code;
    private String desc;

    private DiscountAcctApplySourceEnum(String code, String desc) {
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

    public static DiscountAcctApplySourceEnum getByCode(String code) {
        for (DiscountAcctApplySourceEnum daase : DiscountAcctApplySourceEnum.values()) {
            if (daase.getCode().equals(code)) {
                return daase;
            }
        }
        return null;
    }

    /**
     * For an unknown code such as "KTB_PC", getByCode yields null and this method returns ""
     * instead of throwing.
     */
    public static String getDesc(String code) {
        DiscountAcctApplySourceEnum byCode = DiscountAcctApplySourceEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    /**
     * Overloads Object.equals rather than overriding it, so it is chosen only when the argument's
     * static type is String; for example, KTB_IOS_USER.equals("KTB_IOS_USER") is true.
     */
    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
