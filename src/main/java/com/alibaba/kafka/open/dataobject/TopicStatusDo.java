/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString over the partition list.
 */
package com.alibaba.kafka.open.dataobject;

import java.util.List;

import lombok.Data;

/**
 * A topic's partitions.
 */
@Data
public class TopicStatusDo {
    private List<PartitionQueue> offsetTable;
}
