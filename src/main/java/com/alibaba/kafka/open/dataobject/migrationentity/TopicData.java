/*
 * Describes one topic's settings (name, partition count, compaction, local and order flags,
 * replication factor, minimum in-sync replicas, retention and a remark) as a mutable bean. Every
 * field has a non-null default of an empty string, 0, 0L or false. A getter can therefore return
 * null only after the matching setter was given null. toString prints every field, quoting the two
 * strings.
 */
package com.alibaba.kafka.open.dataobject.migrationentity;

public class TopicData {
    private String topic = "";
    private Integer partitionNum = 0;
    /**
     * The three flags are boxed Booleans, so code that unboxes them, as in if (getCompactTopic()),
     * throws NullPointerException once a null has been set.
     */
    private Boolean compactTopic = false;
    private Boolean localTopic = false;
    private Boolean orderType = false;
    /**
     * A default of 0 cannot be told apart from a real 0; the class keeps no separate "unset"
     * marker.
     */
    private Integer replicationFactor = 0;
    private Integer minInsyncReplicas = 0;
    /**
     * Retention in milliseconds, despite the name, which is kept as the JSON key. It is boxed as
     * Long, so a null set here reaches callers unchanged.
     */
    private Long retentionHours = 0L;
    private String remark = "";

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Integer getPartitionNum() {
        return partitionNum;
    }

    public void setPartitionNum(Integer partitionNum) {
        this.partitionNum = partitionNum;
    }

    public Boolean getCompactTopic() {
        return compactTopic;
    }

    public void setCompactTopic(Boolean compactTopic) {
        this.compactTopic = compactTopic;
    }

    public Boolean getLocalTopic() {
        return localTopic;
    }

    public void setLocalTopic(Boolean localTopic) {
        this.localTopic = localTopic;
    }

    public Boolean getOrderType() {
        return orderType;
    }

    public void setOrderType(Boolean orderType) {
        this.orderType = orderType;
    }

    public Integer getReplicationFactor() {
        return replicationFactor;
    }

    public void setReplicationFactor(Integer replicationFactor) {
        this.replicationFactor = replicationFactor;
    }

    public Integer getMinInsyncReplicas() {
        return minInsyncReplicas;
    }

    public void setMinInsyncReplicas(Integer minInsyncReplicas) {
        this.minInsyncReplicas = minInsyncReplicas;
    }

    public Long getRetentionHours() {
        return retentionHours;
    }

    /**
     * Stores the value as given; no unit conversion takes place on the way in or out.
     */
    public void setRetentionHours(Long retentionHours) {
        this.retentionHours = retentionHours;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and other fields are printed raw, so a null field
        // prints as null. For example, a fresh instance gives topic='' and partitionNum=0.
        return "TopicData{" +
                "topic='" + topic + '\'' +
                ", partitionNum=" + partitionNum +
                ", compactTopic=" + compactTopic +
                ", localTopic=" + localTopic +
                ", orderType=" + orderType +
                ", replicationFactor=" + replicationFactor +
                ", minInsyncReplicas=" + minInsyncReplicas +
                ", retentionHours=" + retentionHours +
                ", remark='" + remark + '\'' +
                '}';
    }
}
