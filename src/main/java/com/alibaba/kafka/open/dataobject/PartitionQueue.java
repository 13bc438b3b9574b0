package com.alibaba.kafka.open.dataobject;

import lombok.Data;

/**
 * One partition of a topic.
 */
@Data
public class PartitionQueue {
    private String topic;
    private int partition;
}
