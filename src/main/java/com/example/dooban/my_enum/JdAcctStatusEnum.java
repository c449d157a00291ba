/*
 * Account states keyed by single-digit string codes, with no constants for codes 2 to 4. getByCode
 * resolves a code, getDesc gives its label or "", and equals(String) tests a constant against a
 * raw code.
 */
package com.example.dooban.my_enum;

/**
 * 功能：用户贴现账户状态
 */
public enum JdAcctStatusEnum {
		
	/*0、已失效   1、待录入     5、资料驳回   6、审核中       7、待鉴定    8、鉴定失败  9、正常*/
    INVALID("0", "已失效"),
    WAIT_INPUT("1", "待录入"),
    REJECT("5", "资料驳回"),
    EXAMINING("6", "审核中"),
    WAIT_IDENTIFY("7", "待鉴定"),
    IDENTIFY_FAILED("8", "鉴定失败"),
    NORMAL("9", "正常");

    private String code;
    private String desc;

    private JdAcctStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * Rewrites the shared constant, so a later getByCode with the old code returns null.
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
     * getByCode("9") returns NORMAL, while getByCode("3") returns null because no constant uses
     * that code.
     */
    public static JdAcctStatusEnum getByCode(String code) {
        for (JdAcctStatusEnum jase : JdAcctStatusEnum.values()) {
            if (jase.getCode().equals(code)) {
                return jase;
            }
        }
        return null;
    }

    public static String getDesc(String code) {
        JdAcctStatusEnum byCode = JdAcctStatusEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
