/*
 * Each constant carries the text stored as the status, which getValue returns, such as
 * doingRebalance. There is no lookup from text back to a constant.
 */
package com.alibaba.kafka.open.enums;

/**
 * An instance's topicRebalanceStatus.
 */
public enum InstanceTopicRebalanceStatus {
    NO_REBALANCE("noRebalance"),
    DOING_REBALANCE("doingRebalance");

    private final String value;

    InstanceTopicRebalanceStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
