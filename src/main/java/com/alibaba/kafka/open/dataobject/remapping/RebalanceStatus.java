package com.alibaba.kafka.open.dataobject.remapping;

/**
 * Steps of a remapping run, in order.
 */
public enum RebalanceStatus {
    PRE_CHECK,
    REMAPPING,
    END
}
