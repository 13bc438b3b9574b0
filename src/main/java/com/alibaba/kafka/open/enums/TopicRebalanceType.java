package com.alibaba.kafka.open.enums;

/**
 * The two ways a topic is rebalanced, as TopicInfoStatusEnum names them.
 */
public enum TopicRebalanceType {
    ADD_PARTITION,
    REMAPPING
}
