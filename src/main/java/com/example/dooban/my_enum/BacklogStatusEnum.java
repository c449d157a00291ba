/*
 * Maps each backlog status to a code string and a display label. getByCode scans values() for an
 * exact, case-sensitive code match, and getDesc and equals(String) are built on that lookup.
 */
package com.example.dooban.my_enum;

/**
 * 功能：待办描述code、desc
 */
public enum BacklogStatusEnum {
    PROCESSED("processed", "已处理"),
    UNPROCESSED("unprocessed", "未处理"),
    ACCT_SUCCESS("ACCT_SUCCESS", "开户成功"),
    CREDIT_SUCCESS("CREDIT_SUCCESS", "签约成功"),
    INVOICE_SEND("INVOICE_SEND", "发票寄出"),
    ACCT_REJECT("ACCT_REJECT", "账户驳回"),
    NO_ACCT("NO_ACCT", "未开通账户");

    private String code;
    private String desc;

    private BacklogStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changes the code on the shared constant for the whole JVM, so later getByCode calls match
     * the new value instead of the declared one.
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
     * Compares with String.equals, so getByCode("processed") returns PROCESSED but "PROCESSED"
     * returns null; a null code also yields null.
     */
    public static BacklogStatusEnum getByCode(String code) {
        for (BacklogStatusEnum bse : BacklogStatusEnum.values()) {
            if (bse.getCode().equals(code)) {
                return bse;
            }
        }
        return null;
    }

    public static String getDesc(String code) {
        BacklogStatusEnum byCode = BacklogStatusEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
