package com.alibaba.kafka.open.dataobject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A consumer group's progress on one partition: messages not yet consumed and the time of the last
 * consumed one.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ConsumeQueueOffset extends PartitionQueue {
    private long accumulate;
    private long lastTimestamp;
}
