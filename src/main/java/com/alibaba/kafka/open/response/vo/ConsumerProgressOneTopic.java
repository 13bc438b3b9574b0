/*
 * Lombok data holder for one consumer group's progress on a topic. It holds the total diff, last
 * timestamp, offsets, group state and coordinator.
 */
package com.alibaba.kafka.open.response.vo;

import com.alibaba.kafka.open.dataobject.ConsumeQueueOffset;
import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

import org.apache.kafka.common.ConsumerGroupState;
import org.apache.kafka.common.Node;

@Data
public class ConsumerProgressOneTopic {

    private String consumerGroup;

    private long totalDiff;

    private long lastTimestamp;

    /**
     * Starts empty rather than null.
     */
    private List<ConsumeQueueOffset> offsetList = Lists.newArrayList();

    /**
     * Lombok drops the is prefix, so the accessors are isSimpleConsumerGroup and
     * setSimpleConsumerGroup.
     */
    private boolean isSimpleConsumerGroup;

    private String partitionAssignor;

    private ConsumerGroupState state;

    private Node coordinator;

}
