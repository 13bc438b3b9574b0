/*
 * Holds one Long that starts at 0, so nothing read reports 0 ms. The setter accepts any value,
 * including null, without checking it.
 */
package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Longest retention among the topics, in milliseconds.
 */
public class MessageRetentionData {
    /**
     * The field has to be a Long: 30 days is 2592000000 ms, which is above the int maximum.
     */
    private Long messageRetentionMax = 0L;

    public Long getMessageRetentionMax() {
        return messageRetentionMax;
    }

    public void setMessageRetentionMax(Long messageRetentionMax) {
        this.messageRetentionMax = messageRetentionMax;
    }

    @Override
    public String toString() {
        return "MessageRetentionData{" +
                "messageRetentionMax=" + messageRetentionMax +
                '}';
    }
}
