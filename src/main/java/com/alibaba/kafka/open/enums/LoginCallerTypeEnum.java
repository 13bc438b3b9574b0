/*
 * Login caller kinds keyed by a code string; lookup by code returns null when nothing matches.
 */
package com.alibaba.kafka.open.enums;

/**
 * 定义登录用户类型
 */
public enum LoginCallerTypeEnum {

    PARENT("partner", "BID账号"),

    SUB("sub", "RAM子用户"),

    CUSTOMER("customer", "云账号"),

    /**
     * STS Token临时身份
     */
    ASSUME_ROLE("AssumedRoleUser", "STS Token临时身份");

    private String code;

    private String desc;

    LoginCallerTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Case-sensitive match, so "Sub" or null returns null and callers must check the result.
     */
    public static LoginCallerTypeEnum getCallerTypeEnumByCode(String code) {
        for (LoginCallerTypeEnum typeEnum : LoginCallerTypeEnum.values()) {
            if (typeEnum.getCode().equals(code)) {
                return typeEnum;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
