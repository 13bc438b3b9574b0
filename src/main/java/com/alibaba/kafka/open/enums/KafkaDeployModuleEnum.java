package com.alibaba.kafka.open.enums;

/**
 * How an instance is reached: inside a VPC, or also over an elastic IP.
 */
public enum KafkaDeployModuleEnum {
    VPC("vpc"),
    EIP("eip");

    private final String name;

    KafkaDeployModuleEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches getName() in any letter case; null or unmatched input gives null.
     */
    public static KafkaDeployModuleEnum nameOf(String name) {
        for (KafkaDeployModuleEnum temp : KafkaDeployModuleEnum.values()) {
            if (temp.name.equalsIgnoreCase(name)) {
                return temp;
            }
        }
        return null;
    }
}
