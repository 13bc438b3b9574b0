package com.alibaba.kafka.open.enums;

/**
 * The site an account belongs to, stored as the instance's ownerType.
 */
public enum AliyunUidTypeEnum {
    CN(0, "国内站"),
    INTL(1, "国际站");

    private int value;
    private String desc;

    AliyunUidTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Null for an unknown or null code.
     */
    public static AliyunUidTypeEnum get(Integer value) {
        for (AliyunUidTypeEnum temp : AliyunUidTypeEnum.values()) {
            if (value != null && temp.value == value) {
                return temp;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
