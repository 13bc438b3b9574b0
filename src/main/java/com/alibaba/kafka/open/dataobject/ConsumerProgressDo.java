package com.alibaba.kafka.open.dataobject;

import java.util.List;

import lombok.Data;
import org.apache.kafka.common.ConsumerGroupState;
import org.apache.kafka.common.Node;

/**
 * A consumer group's progress as read from the cluster, one offset per partition.
 */
@Data
public class ConsumerProgressDo {
    private long totalDiff;
    private long lastTimestamp;
    private boolean simpleConsumerGroup;
    private String partitionAssignor;
    private ConsumerGroupState state;
    private Node coordinator;
    private List<ConsumeQueueOffset> offsetList;
}
