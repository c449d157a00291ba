/*
 * Withdrawal request states with two-digit string codes, fixed after creation. getByCode maps a
 * stored code back to its constant, and getDesc gives the label or "".
 */
package com.example.dooban.my_enum;

/**
 * 功能：【用户分润提现表】用户提现状态
 */
public enum DiscountAgentWithdrawApplyStatusEnum {
    /**
     * Codes are strings, so "01" matches HANDLING but "1" matches nothing; leading zeros must be
     * kept.
     */
    HANDLING("01", "平台处理中"),
    DONE("02", "提佣成功"),
    REJECT("09", "驳回申请");

    private String code;
    private String desc;

    private DiscountAgentWithdrawApplyStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public static DiscountAgentWithdrawApplyStatusEnum getByCode(String code) {
        for (DiscountAgentWithdrawApplyStatusEnum dawase : DiscountAgentWithdrawApplyStatusEnum.values()) {
            if (dawase.getCode().equals(code)) {
                return dawase;
            }
        }
        return null;
    }

    /**
     * getDesc("09") returns 驳回申请, and an unknown code gives "".
     */
    public static String getDesc(String code) {
        DiscountAgentWithdrawApplyStatusEnum byCode = DiscountAgentWithdrawApplyStatusEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
