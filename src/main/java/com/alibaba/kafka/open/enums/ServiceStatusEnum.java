package com.alibaba.kafka.open.enums;

/**
 * Service status of a subscription, by the codes of TopicInfoStatusEnum.
 */
public enum ServiceStatusEnum {
    IN_SERVICE(0, "服务中"),
    UNOPENED(1, "未开通"),
    DELETING(5, "删除中");

    private int value;
    private String desc;

    ServiceStatusEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Null for an unmatched code.
     */
    public static ServiceStatusEnum valueOf(int value) {
        for (ServiceStatusEnum temp : ServiceStatusEnum.values()) {
            if (temp.value == value) {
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
