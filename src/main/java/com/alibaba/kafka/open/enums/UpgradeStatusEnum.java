/*
 * Upgrade progress states, each with a lowercase value string and a description. No lookup method
 * is defined, so converting a stored value back needs a scan over values().
 */
package com.alibaba.kafka.open.enums;

/**
 * 升级状态
 */
public enum UpgradeStatusEnum {

    UNKNOWN("unknown", "未知状态"),

    START("start", "开始"),

    UPGRADING("upgrading", "升级中"),

    END("end", "结束"),

    FAIL("fail", "失败")
    ;

    private String value;
    private String desc;

    UpgradeStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }
}
