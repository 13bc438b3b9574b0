/*
 * Stand-in for the message queue client's queue id (topic, broker name, queue id), whose maker's
 * artifacts are not used here. Equal fields make equal queues, so it works as a map key, in JSON
 * too, where valueOf reads back the text toString writes.
 */
package com.alibaba.rocketmq.common.message;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageQueue {

    private static final Pattern TEXT = Pattern.compile("MessageQueue \\[topic=(.*), brokerName=(.*), queueId=(-?\\d+)]");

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

    public static MessageQueue valueOf(String text) {
        Matcher matcher = TEXT.matcher(text);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("not a message queue: " + text);
        }
        return new MessageQueue(matcher.group(1), matcher.group(2), Integer.parseInt(matcher.group(3)));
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
