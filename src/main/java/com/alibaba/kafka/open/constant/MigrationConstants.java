/*
 * Key strings for migration data: version, message size, memory, CPU, offsets, retention,
 * partitions, topics, groups, network, disk, replication, order type and topic kinds.
 */
package com.alibaba.kafka.open.constant;

public class MigrationConstants {
    public static final String KAFKA_VERSION = "kafkaVersion";

    public static final String MESSAGE_SIZE = "messageSize";

    public static final String MEMORY = "memory";

    /**
     * MEMORY and TOTAL_MEMORY are separate keys with distinct values, as are CPU and CPU_NUM.
     */
    public static final String TOTAL_MEMORY = "totalMemory";

    public static final String CPU = "cpu";

    public static final String CPU_NUM = "cpuNum";

    public static final String OFFSET_INFO = "offsetInfo";

    public static final String RETENTION = "retention";

    public static final String MESSAGE_RETENTION = "messageRetention";

    public static final String MESSAGE_RETENTION_MAX = "messageRetentionMax";

    /**
     * PARTITIONS_NUM and PARTITION_NUM differ by a single letter in both name and value, so the
     * two are easy to swap.
     */
    public static final String PARTITIONS_NUM = "partitionsNum";

    public static final String PARTITION_NUM = "partitionNum";

    public static final String TOPIC_NUM = "topicNum";

    public static final String TOPIC = "topic";

    public static final String GROUP_NUM = "groupNum";

    public static final String GROUP = "group";

    public static final String NETWORK = "network";

    public static final String DISK = "disk";

    public static final String VERSION = "version";

    public static final String DATA = "data";

    public static final String TOTAL_NUM = "totalNum";

    public static final String REPLICATION_FACTOR = "replicationFactor";

    public static final String DISK_TYPE = "diskType";

    /**
     * Bare max and min keys with no qualifier in the string.
     */
    public static final String MAX = "max";

    public static final String MIN = "min";

    /**
     * The value does not follow the constant's name: IO_MAX holds the key maxRx.
     */
    public static final String IO_MAX = "maxRx";

    public static final String REMARK = "remark";

    public static final String ORDER_TYPE = "orderType";

    public static final String COMPACT_TOPIC = "compactTopic";

    public static final String LOCAL_TOPIC = "localTopic";

    public static final String CONSUMER_ID = "consumerId";
}
