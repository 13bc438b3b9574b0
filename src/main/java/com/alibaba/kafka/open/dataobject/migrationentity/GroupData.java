package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * One consumer group. The id starts as an empty string.
 */
public class GroupData {
    private String consumerId = "";

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    @Override
    public String toString() {
        return "GroupData{" +
                "consumerId='" + consumerId + '\'' +
                '}';
    }
}
