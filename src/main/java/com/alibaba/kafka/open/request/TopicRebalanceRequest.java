/*
 * Mutable holder for a topic rebalance call. It names the instance, owner and topic, and carries
 * the rebalance type and a force flag. Each value has a plain getter and setter with no checks.
 */
package com.alibaba.kafka.open.request;

import com.alibaba.kafka.open.enums.TopicRebalanceType;

public class TopicRebalanceRequest {

    private String instanceId;

    private String ownerId;

    private String topic;

    /**
     * Null until setTopicRebalanceType is called.
     */
    private TopicRebalanceType topicRebalanceType;

    /**
     * Primitive, so it is false unless set.
     */
    private boolean forceRebalance;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public TopicRebalanceType getTopicRebalanceType() {
        return topicRebalanceType;
    }

    public void setTopicRebalanceType(TopicRebalanceType topicRebalanceType) {
        this.topicRebalanceType = topicRebalanceType;
    }

    public boolean isForceRebalance() {
        return forceRebalance;
    }

    public void setForceRebalance(boolean forceRebalance) {
        this.forceRebalance = forceRebalance;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
