/*
 * Stand-in for the message queue client's queue id (topic, broker name, queue id), whose maker's
 * artifacts are not used here. Equal fields make equal queues, so it works as a map key.
 */
package com.alibaba.rocketmq.common.message;

import java.util.Objects;

public class MessageQueue {

    private String topic;
    private String brokerName;
    private int queueId;

    public MessageQueue() {
    }

    public MessageQueue(String topic, String brokerName, int queueId) {
        this.topic = topic;
        this.brokerName = brokerName;
        this.queueId = queueId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public int getQueueId() {
        return queueId;
    }

    public void setQueueId(int queueId) {
        this.queueId = queueId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MessageQueue)) {
            return false;
        }
        MessageQueue other = (MessageQueue) o;
        return queueId == other.queueId && Objects.equals(topic, other.topic) && Objects.equals(brokerName, other.brokerName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(topic, brokerName, queueId);
    }

    @Override
    public String toString() {
        return "MessageQueue [topic=" + topic + ", brokerName=" + brokerName + ", queueId=" + queueId + "]";
    }
}
