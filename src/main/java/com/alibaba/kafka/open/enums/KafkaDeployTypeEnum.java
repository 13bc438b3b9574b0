/*
 * Each constant pairs a numeric code with a display description. valueOf(int) scans the constants
 * in declared order to map a stored code back to its constant.
 */
package com.alibaba.kafka.open.enums;

/**
 * Deploy types, by the codes KafkaInstanceUtil tests.
 */
public enum KafkaDeployTypeEnum {
    /**
     * The codes skip 1, so valueOf(1) returns UNKNOWN, and so does any code above 5.
     */
    UNKNOWN(-1, "未知"),
    OLD_SHARE_CLUSTER(0, "共享实例"),
    VPC_AND_IP_MAPPING(2, "VPC实例(IP映射)"),
    OUTER_EIP(3, "公网实例"),
    INNER_EIP(4, "公网/VPC实例"),
    INNER_VPC(5, "VPC实例");

    private int value;
    private String desc;

    KafkaDeployTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * An unmatched code gives UNKNOWN.
     */
    public static KafkaDeployTypeEnum valueOf(int value) {
        // This int overload sits beside the generated valueOf(String). A code of -1 matches
        // UNKNOWN by its own code, not by the fallback.
        for (KafkaDeployTypeEnum temp : KafkaDeployTypeEnum.values()) {
            if (temp.value == value) {
                return temp;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
