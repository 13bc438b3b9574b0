/*
 * Mutable parameter object for topic operations. It gathers topic identity, cluster and broker
 * placement, replication, retention, permission, tags and search fields in one place. Every field
 * has a plain getter and setter that does no validation or copying. The nested OperateType enum
 * tells create apart from delete. The instance id accessors override those of BaseRequest.
 */
package com.alibaba.kafka.open.request;

import java.util.List;
import java.util.Set;

public class TopicRequest extends BaseRequest {

    /**
     * 操作类型
     */
    public enum OperateType {
        /**
         * Constant names are lowercase, so name() and valueOf() use the strings create and delete.
         */
        create,
        delete
    }

    /**
     * Primitive int with no initializer, so it reads 0 until set; the same holds for relation,
     * queueNum, authType, replicationFactor, minInsyncReplicas, retentionHours and createType.
     */
    private int channelId;
    private String topic;
    private String appkey;
    /**
     * The explicit 0 equals the int default; it only makes the starting value visible.
     */
    private int status = 0;
    private String remark;
    private int relation;
    private boolean order = false;

    private boolean kafka = false;

    private int orderType = 0;

    /**
     * A long, unlike the int counters, with 0 as the value when unset.
     */
    private long qps = 0;
    private String cluster;
    private String brokerName;
    private int queueNum;
    private String platform;
    /**
     * Null means no search text; fuzzy defaults to false alongside it.
     */
    private String search = null;
    private boolean fuzzy;
    private String aoneId;
    private int authType;
    /**
     * Null until setTopicSet is called; the getter hands back the same Set reference the caller
     * stored.
     */
    private Set<String> topicSet;
    private String empowerUser;
    /**
     * Starts at 6 rather than 0, so a request that never calls setPerm still carries 6.
     */
    private int perm = 6;

    private String instanceId;
    /**
     * Null until set, so code reading it must handle a request with no operation chosen.
     */
    private OperateType operateType;
    private int replicationFactor;
    private int minInsyncReplicas;
    /**
     * Both compactTopic and localTopic start false, so a topic is neither compact nor local unless
     * a setter turns it on.
     */
    private boolean compactTopic = false;
    private boolean localTopic = false;

    private String bid;

    /**
     * Package-private, unlike the other fields, and null until setTags is called; getTags returns
     * the stored list itself, so changes to it affect this request.
     */
    List<TagResourcesRequest.KafkaTagItem> tags = null;

    private int retentionHours;

    private int createType;

    /**
     * Primitive boolean, false unless setDeleteIgnoreConnector(true) is called.
     */
    private boolean deleteIgnoreConnector;


    public int getPerm() {
        return perm;
    }

    public void setPerm(int perm) {
        this.perm = perm;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public long getQps() {
        return qps;
    }

    public void setQps(long qps) {
        this.qps = qps;
    }

    public String getCluster() {
        return cluster;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public boolean isFuzzy() {
        return fuzzy;
    }

    public void setFuzzy(boolean fuzzy) {
        this.fuzzy = fuzzy;
    }

    public String getAoneId() {
        return aoneId;
    }

    public void setAoneId(String aoneId) {
        this.aoneId = aoneId;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public Set<String> getTopicSet() {
        return topicSet;
    }

    public void setTopicSet(Set<String> topicSet) {
        this.topicSet = topicSet;
    }

    public String getEmpowerUser() {
        return empowerUser;
    }

    public void setEmpowerUser(String empowerUser) {
        this.empowerUser = empowerUser;
    }

    public boolean isKafka() {
        return kafka;
    }

    public void setKafka(boolean kafka) {
        this.kafka = kafka;
    }

    /**
     * Because this overrides BaseRequest, base-class code that calls getInstanceId reads this
     * class's own field.
     */
    @Override
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Writes only this class's field, the same storage that the overriding getter reads.
     */
    @Override
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public OperateType getOperateType() {
        return operateType;
    }

    public void setOperateType(OperateType operateType) {
        this.operateType = operateType;
    }

    public boolean isCompactTopic() {
        return compactTopic;
    }

    public void setCompactTopic(boolean compactTopic) {
        this.compactTopic = compactTopic;
    }

    public int getReplicationFactor() {
        return replicationFactor;
    }

    public void setReplicationFactor(int replicationFactor) {
        this.replicationFactor = replicationFactor;
    }

    public int getMinInsyncReplicas() {
        return minInsyncReplicas;
    }

    public void setMinInsyncReplicas(int minInsyncReplicas) {
        this.minInsyncReplicas = minInsyncReplicas;
    }

    public boolean isLocalTopic() {
        return localTopic;
    }

    public void setLocalTopic(boolean localTopic) {
        this.localTopic = localTopic;
    }

    public List<TagResourcesRequest.KafkaTagItem> getTags() {
        return tags;
    }

    public void setTags(List<TagResourcesRequest.KafkaTagItem> tags) {
        this.tags = tags;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public int getRetentionHours() {return retentionHours;}

    public void setRetentionHours(int retentionHours) {this.retentionHours = retentionHours;}

    public boolean isDeleteIgnoreConnector(){return deleteIgnoreConnector;}

    public void setDeleteIgnoreConnector(boolean deleteIgnoreConnector){this.deleteIgnoreConnector=deleteIgnoreConnector;}

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }
}
