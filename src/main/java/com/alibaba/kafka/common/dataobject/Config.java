/*
 * Holds the agent's settings for ZooKeeper, brokers, consumers, a name server, metrics and feature
 * flags as a mutable bean with one getter and one setter per field. Defaults come from the field
 * initialisers; fields without one start as null, false or 0 until their setter runs. No setter
 * validates or converts its argument, so whatever is passed in is stored as given. toString
 * renders every field in declaration order, including both name server key strings.
 */
package com.alibaba.kafka.common.dataobject;

public class Config {
    /**
     * Null until set; there is no default connect string.
     */
    private String zkConnect; /* the zk url */
    private String zkAclStr;
    /**
     * ZooKeeper timeouts are in milliseconds: 15000 ms (15 s) for the session and 9000 ms (9 s)
     * for the connection unless overridden.
     */
    private int zkSessionTimeoutMs = 15000;
    private int zkConnectionTimeoutMs = 9000;
    /**
     * 3 * 1000 = 3000 ms; the base and max sleep defaults are equal, so both read 3000 until one
     * is changed.
     */
    private int baseSleepTimeMs = 3 * 1000;
    private int maxSleepTimeMs = 3 * 1000;
    /**
     * Defaults to 3 retries.
     */
    private int maxRetries = 3;

    private String brokers; /* bootstrap servers, ex: 203.0.113.4:9092,203.0.113.5:9092 */
    /**
     * A primitive long, so an unset broker id reads 0 rather than null.
     */
    private long brokerId;
    private String jmxUrl;
    private String instanceId;
    private String clusterName;
    /**
     * Default of 1500 ms; unlike the consumer timeouts this one is a long.
     */
    private long producerMaxBlockMs = 1500;

    /**
     * Consumer timeouts are ints in milliseconds: 30000 for request and default API timeouts, 500
     * for fetch wait, 10000 for session.
     */
    private int consumerRequestTimeoutMs = 30000;
    private int consumerFetchMaxWaitMs = 500;
    private int consumerSessionTimeoutMs = 10000;
    /**
     * 8 * 1024 * 1024 = 8388608 bytes (8 MiB), the default for both the total fetch limit and the
     * per-partition fetch limit.
     */
    private int consumerFetchMaxBytes = 8 * 1024 * 1024;
    private int consumerPartitionFetchMaxBytes = 8 * 1024 * 1024;
    private int consumerDefaultApiTimeoutMs = 30000;
    /**
     * Defaults to a pool of 1.
     */
    private int consumerPoolSize = 1;
    /**
     * The name carries no unit; the default is 10000.
     */
    private int consumerMetadataMaxAge = 10000;

    private String nameServer;
    private String allNameServer;

    /**
     * A long, unlike the consumer timeouts; defaults to 30000 ms (30 s).
     */
    private long nameServerTimeoutMs = 30000;

    /**
     * Defaults to 5000 partitions.
     */
    private int maxPartitionNum = 5000;
    /**
     * Both name server key strings stay null until their setters are called.
     */
    private String nameServerAccessKey;
    private String nameServerSecretKey;

    /**
     * The metric strings are kept as raw text; nothing in this class parses them.
     */
    private String metricParams;
    private String metricExecutorName;
    private String metricIgnore;

    /**
     * Stored as a plain string; no pattern is compiled here, so a malformed pattern is not caught
     * when it is set.
     */
    private String groupIgnorePattern;

    private String queryLastRebalanceCmd;

    /**
     * This flag and the two boolean flags below default to false, so each feature is off unless
     * set to true.
     */
    private boolean useOffsetsCache;

    private String agentUserUid;
    private String agentAdminUid;

    private boolean monitorEnable;

    private boolean metadataBackUpEnable;

    /**
     * The only string field with a non-null default, an absolute log file path.
     */
    private String metricLogPath = "/home/admin/logs/alikafka/healthMetric.log";

    public String getBrokers() {
        return brokers;
    }

    /**
     * Stored verbatim; the comma-separated broker list is not split or checked here.
     */
    public void setBrokers(String brokers) {
        this.brokers = brokers;
    }

    public String getJmxUrl() {
        return jmxUrl;
    }

    public void setJmxUrl(String jmxUrl) {
        this.jmxUrl = jmxUrl;
    }

    public long getProducerMaxBlockMs() {
        return producerMaxBlockMs;
    }

    public void setProducerMaxBlockMs(long producerMaxBlockMs) {
        this.producerMaxBlockMs = producerMaxBlockMs;
    }

    public int getConsumerRequestTimeoutMs() {
        return consumerRequestTimeoutMs;
    }

    /**
     * No range check here or in the other numeric setters: zero or a negative value is stored as
     * given.
     */
    public void setConsumerRequestTimeoutMs(int consumerRequestTimeoutMs) {
        this.consumerRequestTimeoutMs = consumerRequestTimeoutMs;
    }

    public int getConsumerFetchMaxWaitMs() {
        return consumerFetchMaxWaitMs;
    }

    public void setConsumerFetchMaxWaitMs(int consumerFetchMaxWaitMs) {
        this.consumerFetchMaxWaitMs = consumerFetchMaxWaitMs;
    }

    public int getConsumerSessionTimeoutMs() {
        return consumerSessionTimeoutMs;
    }

    public void setConsumerSessionTimeoutMs(int consumerSessionTimeoutMs) {
        this.consumerSessionTimeoutMs = consumerSessionTimeoutMs;
    }

    public int getConsumerFetchMaxBytes() {
        return consumerFetchMaxBytes;
    }

    public void setConsumerFetchMaxBytes(int consumerFetchMaxBytes) {
        this.consumerFetchMaxBytes = consumerFetchMaxBytes;
    }

    public int getConsumerPartitionFetchMaxBytes() {
        return consumerPartitionFetchMaxBytes;
    }

    public void setConsumerPartitionFetchMaxBytes(int consumerPartitionFetchMaxBytes) {
        this.consumerPartitionFetchMaxBytes = consumerPartitionFetchMaxBytes;
    }

    public int getConsumerDefaultApiTimeoutMs() {
        return consumerDefaultApiTimeoutMs;
    }

    public void setConsumerDefaultApiTimeoutMs(int consumerDefaultApiTimeoutMs) {
        this.consumerDefaultApiTimeoutMs = consumerDefaultApiTimeoutMs;
    }

    public int getConsumerMetadataMaxAge() {
        return consumerMetadataMaxAge;
    }

    public void setConsumerMetadataMaxAge(int consumerMetadataMaxAge) {
        this.consumerMetadataMaxAge = consumerMetadataMaxAge;
    }

    public int getConsumerPoolSize() {
        return consumerPoolSize;
    }

    /**
     * A value of 0 or below is accepted and stored unchanged.
     */
    public void setConsumerPoolSize(int consumerPoolSize) {
        this.consumerPoolSize = consumerPoolSize;
    }

    public String getZkConnect() {
        return zkConnect;
    }

    /**
     * Stored verbatim; the connect string is not parsed here.
     */
    public void setZkConnect(String zkConnect) {
        this.zkConnect = zkConnect;
    }

    public String getZkAclStr() {
        return zkAclStr;
    }

    public void setZkAclStr(String zkAclStr) {
        this.zkAclStr = zkAclStr;
    }

    public int getZkSessionTimeoutMs() {
        return zkSessionTimeoutMs;
    }

    public void setZkSessionTimeoutMs(int zkSessionTimeoutMs) {
        this.zkSessionTimeoutMs = zkSessionTimeoutMs;
    }

    public int getZkConnectionTimeoutMs() {
        return zkConnectionTimeoutMs;
    }

    public void setZkConnectionTimeoutMs(int zkConnectionTimeoutMs) {
        this.zkConnectionTimeoutMs = zkConnectionTimeoutMs;
    }

    public int getBaseSleepTimeMs() {
        return baseSleepTimeMs;
    }

    public void setBaseSleepTimeMs(int baseSleepTimeMs) {
        this.baseSleepTimeMs = baseSleepTimeMs;
    }

    public int getMaxSleepTimeMs() {
        return maxSleepTimeMs;
    }

    public void setMaxSleepTimeMs(int maxSleepTimeMs) {
        this.maxSleepTimeMs = maxSleepTimeMs;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * No lower bound, so 0 or a negative retry count is stored as given.
     */
    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public long getNameServerTimeoutMs() {
        return nameServerTimeoutMs;
    }

    public void setNameServerTimeoutMs(long nameServerTimeoutMs) {
        this.nameServerTimeoutMs = nameServerTimeoutMs;
    }

    public String getNameServer() {
        return nameServer;
    }

    public void setNameServer(String nameServer) {
        this.nameServer = nameServer;
    }

    public int getMaxPartitionNum() {
        return maxPartitionNum;
    }

    /**
     * Accepts any int, including values under the 5000 default.
     */
    public void setMaxPartitionNum(int maxPartitionNum) {
        this.maxPartitionNum = maxPartitionNum;
    }

    public String getNameServerAccessKey() {
        return nameServerAccessKey;
    }

    public void setNameServerAccessKey(String nameServerAccessKey) {
        this.nameServerAccessKey = nameServerAccessKey;
    }

    public String getNameServerSecretKey() {
        return nameServerSecretKey;
    }

    public void setNameServerSecretKey(String nameServerSecretKey) {
        this.nameServerSecretKey = nameServerSecretKey;
    }

    public String getAllNameServer() {
        return allNameServer;
    }

    public void setAllNameServer(String allNameServer) {
        this.allNameServer = allNameServer;
    }

    public long getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(long brokerId) {
        this.brokerId = brokerId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getMetricParams() {
        return metricParams;
    }

    public void setMetricParams(String metricParams) {
        this.metricParams = metricParams;
    }

    public String getMetricExecutorName() {
        return metricExecutorName;
    }

    public void setMetricExecutorName(String metricExecutorName) {
        this.metricExecutorName = metricExecutorName;
    }

    public String getAgentUserUid() {
        return agentUserUid;
    }

    public void setAgentUserUid(String agentUserUid) {
        this.agentUserUid = agentUserUid;
    }

    public String getAgentAdminUid() {
        return agentAdminUid;
    }

    public void setAgentAdminUid(String agentAdminUid) {
        this.agentAdminUid = agentAdminUid;
    }

    public boolean isMonitorEnable() {
        return monitorEnable;
    }

    public void setMonitorEnable(boolean monitorEnable) {
        this.monitorEnable = monitorEnable;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getMetricIgnore() {
        return metricIgnore;
    }

    public void setMetricIgnore(String metricIgnore) {
        this.metricIgnore = metricIgnore;
    }

    public String getQueryLastRebalanceCmd() {
        return queryLastRebalanceCmd;
    }

    public void setQueryLastRebalanceCmd(String queryLastRebalanceCmd) {
        this.queryLastRebalanceCmd = queryLastRebalanceCmd;
    }

    public String getGroupIgnorePattern() {
        return groupIgnorePattern;
    }

    public void setGroupIgnorePattern(String groupIgnorePattern) {
        this.groupIgnorePattern = groupIgnorePattern;
    }

    public boolean isUseOffsetsCache() {
        return useOffsetsCache;
    }

    public void setUseOffsetsCache(boolean useOffsetsCache) {
        this.useOffsetsCache = useOffsetsCache;
    }

    public boolean isMetadataBackUpEnable() {
        return metadataBackUpEnable;
    }

    public void setMetadataBackUpEnable(boolean metadataBackUpEnable) {
        this.metadataBackUpEnable = metadataBackUpEnable;
    }

    public String getMetricLogPath() {
        return metricLogPath;
    }

    /**
     * Passing null replaces the default path with null.
     */
    public void setMetricLogPath(String metricLogPath) {
        this.metricLogPath = metricLogPath;
    }

    /**
     * Strings are wrapped in single quotes while numbers and booleans print bare, so an unset
     * string appears as zkConnect='null' and an unset broker id as brokerId=0.
     */
    @Override
    public String toString() {
        return "Config{" +
                "zkConnect='" + zkConnect + '\'' +
                ", zkAclStr='" + zkAclStr + '\'' +
                ", zkSessionTimeoutMs=" + zkSessionTimeoutMs +
                ", zkConnectionTimeoutMs=" + zkConnectionTimeoutMs +
                ", baseSleepTimeMs=" + baseSleepTimeMs +
                ", maxSleepTimeMs=" + maxSleepTimeMs +
                ", maxRetries=" + maxRetries +
                ", brokers='" + brokers + '\'' +
                ", brokerId=" + brokerId +
                ", jmxUrl='" + jmxUrl + '\'' +
                ", instanceId='" + instanceId + '\'' +
                ", clusterName='" + clusterName + '\'' +
                ", producerMaxBlockMs=" + producerMaxBlockMs +
                ", consumerRequestTimeoutMs=" + consumerRequestTimeoutMs +
                ", consumerFetchMaxWaitMs=" + consumerFetchMaxWaitMs +
                ", consumerSessionTimeoutMs=" + consumerSessionTimeoutMs +
                ", consumerFetchMaxBytes=" + consumerFetchMaxBytes +
                ", consumerPartitionFetchMaxBytes=" + consumerPartitionFetchMaxBytes +
                ", consumerDefaultApiTimeoutMs=" + consumerDefaultApiTimeoutMs +
                ", consumerPoolSize=" + consumerPoolSize +
                ", consumerMetadataMaxAge=" + consumerMetadataMaxAge +
                ", nameServer='" + nameServer + '\'' +
                ", allNameServer='" + allNameServer + '\'' +
                ", nameServerTimeoutMs=" + nameServerTimeoutMs +
                ", maxPartitionNum=" + maxPartitionNum +
                ", nameServerAccessKey='" + nameServerAccessKey + '\'' +
                ", nameServerSecretKey='" + nameServerSecretKey + '\'' +
                ", metricParams='" + metricParams + '\'' +
                ", metricExecutorName='" + metricExecutorName + '\'' +
                ", metricIgnore='" + metricIgnore + '\'' +
                ", groupIgnorePattern='" + groupIgnorePattern + '\'' +
                ", queryLastRebalanceCmd='" + queryLastRebalanceCmd + '\'' +
                ", useOffsetsCache=" + useOffsetsCache +
                ", agentUserUid='" + agentUserUid + '\'' +
                ", agentAdminUid='" + agentAdminUid + '\'' +
                ", monitorEnable=" + monitorEnable +
                ", metadataBackUpEnable=" + metadataBackUpEnable +
                ", metricLogPath='" + metricLogPath + '\'' +
                '}';
    }
}
