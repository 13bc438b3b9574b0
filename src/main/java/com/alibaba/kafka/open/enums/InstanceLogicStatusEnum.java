package com.alibaba.kafka.open.enums;

/**
 * Whether an instance is listed to its owner.
 */
public enum InstanceLogicStatusEnum {
    OFF_LINE(0),
    ON_LINE(1);

    private int value;

    InstanceLogicStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
