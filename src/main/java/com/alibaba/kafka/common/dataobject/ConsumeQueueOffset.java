/*
 * Plain mutable record of where one consumer group stands on one topic partition: the setters
 * store values without checks, and toString prints all four fields.
 */
package com.alibaba.kafka.common.dataobject;

/**
 * Offsets of one partition of a topic for one consumer group. A value of -1 means it was never
 * set, as in ConsumerProgress.
 */
public class ConsumeQueueOffset {
    private String topic;
    private int partition = -1;
    /**
     * Test for the -1 default before subtracting. A brokerOffset of 100 with a consumerOffset left
     * at -1 would give a gap of 101.
     */
    private long brokerOffset = -1;
    private long consumerOffset = -1;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getPartition() {
        return partition;
    }

    public void setPartition(int partition) {
        this.partition = partition;
    }

    public long getBrokerOffset() {
        return brokerOffset;
    }

    public void setBrokerOffset(long brokerOffset) {
        this.brokerOffset = brokerOffset;
    }

    public long getConsumerOffset() {
        return consumerOffset;
    }

    public void setConsumerOffset(long consumerOffset) {
        this.consumerOffset = consumerOffset;
    }

    @Override
    public String toString() {
        // Only the topic is quoted, so a null topic prints as topic='null', while the numbers
        // print bare.
        return "ConsumeQueueOffset{" +
                "topic='" + topic + '\'' +
                ", partition=" + partition +
                ", brokerOffset=" + brokerOffset +
                ", consumerOffset=" + consumerOffset +
                '}';
    }
}
