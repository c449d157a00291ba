/*
 * Banks that can quote, each with a short code and a display name. getByCode finds a bank by exact
 * code, getDesc gives its name or "", and equals(String) compares a constant with a code.
 */
package com.example.dooban.my_enum;

/**
 * 功能：报价银行code、desc
 */
public enum QuoteBankEnum {
    BANK_TEST("TEST", "联调银行"),
    BANK_FM("FM", "富民银行"),
    BANK_WHLH("WHLH", "蓝海银行"),
    BANK_YNHT("YNHT", "红塔银行"),
    BANK_ZBANK("ZBANK", "武汉众邦银行"),
    BANK_ZHENX("ZHENX", "辽宁振兴银行"),
    /**
     * BANK_WS is looked up by its own code string, which differs from the WS suffix of its name,
     * so getByCode("WS") returns null.
     */
    BANK_WS("MYBANK", "网商银行");

    private String code;
    private String desc;

    private QuoteBankEnum(String code, String desc) {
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
     * Matching is case-sensitive: "FM" returns BANK_FM, but "fm" returns null.
     */
    public static QuoteBankEnum getByCode(String code) {
        for (QuoteBankEnum qbe : QuoteBankEnum.values()) {
            if (qbe.getCode().equals(code)) {
                return qbe;
            }
        }
        return null;
    }

    public static String getDesc(String code) {
        QuoteBankEnum byCode = QuoteBankEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
