/*
 * Page navigation targets, each with a code equal to its constant name and a label. getByCode maps
 * a requested code to a target, getDesc maps it to the label or "", and equals(String) checks a
 * constant against a code.
 */
package com.example.dooban.my_enum;

/**
 * 功能：页面跳转路线
 */
public enum SwitchDirectionEnum {
    MAIN("MAIN", "首页"),
    MAIN_HOME("MAIN_HOME", "快贴首页"),
    MAIN_PRODUCT("MAIN_PRODUCT", "产品介绍"),
    MAIN_USER_INFO("MAIN_USER_INFO", "我的账户");

    private String code;
    private String desc;

    private SwitchDirectionEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changes this constant's code for all callers, so getByCode then matches only the new code.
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
     * An exact match is required, so "MAIN" returns MAIN and never MAIN_HOME despite the shared
     * prefix; unknown or null codes return null.
     */
    public static SwitchDirectionEnum getByCode(String code) {
        for (SwitchDirectionEnum sde : SwitchDirectionEnum.values()) {
            if (sde.getCode().equals(code)) {
                return sde;
            }
        }
        return null;
    }

    public static String getDesc(String code) {
        SwitchDirectionEnum byCode = SwitchDirectionEnum.getByCode(code);
        return byCode != null ? byCode.getDesc() : "";
    }

    public boolean equals(String code) {
        return this.getCode().equals(code);
    }
}
