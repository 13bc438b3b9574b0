/*
 * Topic status codes 0 to 9, each paired with a description, which valueOf(int) maps back to their
 * constants.
 */
package com.alibaba.kafka.open.constant;

public enum TopicInfoStatusEnum {
    IN_SERVICE(0, "服务中"),
    UNOPENED(1, "未开通"),
    ARREARS(2, "欠费"),
    ARREARS_OVERDUE(3, "欠费超期"),
    RISK_CONTROL_FORBID(4, "风控禁止"),
    DELETING(5, "删除中"),
    /**
     * Codes 6 and 7 share one description, as do 8 and 9, so the description alone cannot tell
     * them apart.
     */
    WAIT_ADD_PARTITION(6, "待重平衡"),
    WAIT_REMAPPING(7, "待重平衡"),
    REBALANCING_ADD_PARTITION(8, "重平衡中"),
    REBALANCING_REMAPPING(9, "重平衡中");

    private int value;
    private String desc;

    TopicInfoStatusEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Overloads the built-in valueOf(String). It scans values() in order and returns null for any
     * code with no matching constant.
     */
    public static TopicInfoStatusEnum valueOf(int value) {
        for (TopicInfoStatusEnum temp : TopicInfoStatusEnum.values()) {
            if (temp.getValue() == value) {
                return temp;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }}
