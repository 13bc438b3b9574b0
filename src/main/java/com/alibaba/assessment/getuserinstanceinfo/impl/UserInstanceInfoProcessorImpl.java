/*
 * Builds a read-only assessment of a Kafka cluster, with each getter wrapping one figure in its
 * own result object. The constructor does all ZooKeeper reading at once: topic names go into
 * topicList and each topic's config JSON and partition node names go into topicConfigHashMap, and
 * then the session is closed. Topic getters work only from that cached state. Consumer groups and
 * replica counts are queried live through an AdminClient, and host figures and the Kafka version
 * come from shell commands run by CommandUtil. Failures are logged and replaced by 0, "0" or unset
 * fields. Calling removeInvalidTopic first shrinks topicList for every later getter, but
 * topicConfigHashMap keeps all entries.
 */
package com.alibaba.assessment.getuserinstanceinfo.impl;

import com.alibaba.assessment.constant.CommandConstants;
import com.alibaba.assessment.getuserinstanceinfo.UserInstanceInfoProcessor;
import com.alibaba.assessment.util.CommandUtil;
import com.alibaba.assessment.util.TopicResult;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.kafka.open.dataobject.migrationentity.Cpu;
import com.alibaba.kafka.open.dataobject.migrationentity.CpuData;
import com.alibaba.kafka.open.dataobject.migrationentity.Group;
import com.alibaba.kafka.open.dataobject.migrationentity.GroupData;
import com.alibaba.kafka.open.dataobject.migrationentity.GroupNum;
import com.alibaba.kafka.open.dataobject.migrationentity.KafkaVersion;
import com.alibaba.kafka.open.dataobject.migrationentity.Memory;
import com.alibaba.kafka.open.dataobject.migrationentity.MemoryData;
import com.alibaba.kafka.open.dataobject.migrationentity.MessageRetention;
import com.alibaba.kafka.open.dataobject.migrationentity.MessageRetentionData;
import com.alibaba.kafka.open.dataobject.migrationentity.MessageSize;
import com.alibaba.kafka.open.dataobject.migrationentity.MessageSizeData;
import com.alibaba.kafka.open.dataobject.migrationentity.MigrationToolVersion;
import com.alibaba.kafka.open.dataobject.migrationentity.OffsetInfo;
import com.alibaba.kafka.open.dataobject.migrationentity.OffsetInfoData;
import com.alibaba.kafka.open.dataobject.migrationentity.PartitionNumData;
import com.alibaba.kafka.open.dataobject.migrationentity.PartitionsNum;
import com.alibaba.kafka.open.dataobject.migrationentity.Topic;
import com.alibaba.kafka.open.dataobject.migrationentity.TopicData;
import com.alibaba.kafka.open.dataobject.migrationentity.TopicNum;
import com.alibaba.kafka.open.dataobject.migrationentity.TopicNumData;
import com.alibaba.migration.cmd.zk.ZKManager;
import com.aliyuncs.utils.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.kafka.clients.CommonClientConfigs;
import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.ConsumerGroupListing;
import org.apache.kafka.clients.admin.DescribeTopicsResult;
import org.apache.kafka.clients.admin.KafkaAdminClient;
import org.apache.kafka.clients.admin.ListConsumerGroupsResult;
import org.apache.kafka.clients.admin.TopicDescription;
import org.apache.kafka.common.TopicPartitionInfo;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.Stat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserInstanceInfoProcessorImpl implements UserInstanceInfoProcessor {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    private String zkConnect;
    private String bootstrapServers;
    /**
     * Used only inside the constructor and closed in its finally block, so no other method can
     * reach ZooKeeper through it.
     */
    ZooKeeper zooKeeper = null;
    /**
     * Holds the topic names under /brokers/topics, without the internal offsets topic. It stays
     * null if the constructor fails before the getChildren call, and later loops over it then end
     * in their catch blocks.
     */
    private List<String> topicList = null;
    /**
     * Keyed by topic name. A topic with no /config/topics node or no data is absent, so lookups
     * for it return null and the NullPointerException is absorbed by each caller's catch block.
     */
    private Map<String, TopicResult> topicConfigHashMap = new HashMap<>();
    /**
     * Stays null when client creation throws; getConsumerGroupList and getReplicationFactor check
     * for that before using it.
     */
    private AdminClient adminClient;

    /**
     * One outer try covers the whole load, so an exception part-way through the loop keeps only
     * the topics stored before it, while topicList still lists them all.
     */
    public UserInstanceInfoProcessorImpl(String zkConnect, String bootstrapServers) {
        this.zkConnect = zkConnect;
        this.bootstrapServers = bootstrapServers;
        Properties properties = new Properties();
        properties.setProperty(CommonClientConfigs.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers);
        try {
            adminClient = KafkaAdminClient.create(properties);
            zooKeeper = ZKManager.buildZookeeper(zkConnect, 15000);
            topicList = zooKeeper.getChildren("/brokers/topics", false);
            if (topicList == null) {
                topicList = new ArrayList<>();
            }
            // Removing the offsets topic here keeps it out of every topic, partition, retention
            // and message-size figure.
            topicList.remove("__consumer_offsets");

            for (String topic : topicList) {
                TopicResult topicResult = new TopicResult();

                // A topic skipped here stays in topicList but gets defaults later: for example,
                // getPartitionNum returns 0 for it and getAllPartitionNum then counts it as 12.
                Stat stat = zooKeeper.exists("/config/topics/" + topic, false);
                if (stat == null) {
                    logger.info("topic:{}. stat is null.", topic);
                    continue;
                }

                byte[] bytes = zooKeeper.getData("/config/topics/" + topic, false, stat);
                if (bytes == null) {
                    logger.info("topic:{}. bytes is null.", topic);
                    continue;
                }

                // Only the number of these child names is used later, as the topic's partition
                // count.
                List<String> partitions = zooKeeper.getChildren("/brokers/topics/" + topic + "/partitions", false);

                // A parse failure is logged but the topic is still stored with its partitions, so
                // partition counts keep working while config lookups for it fail.
                try {
                    topicResult.setTopicConfigInfo(JSONObject.parseObject(new String(bytes)));
                } catch (Exception e) {
                    logger.error("topic config info get failed.", e);
                }
                topicResult.setPartitions(partitions);
                topicConfigHashMap.put(topic, topicResult);
            }
        } catch (Exception e) {
            logger.error("UserInstanceInfoProcessorImpl class init failed.", e);
        } finally {
            // The session is closed whether or not loading succeeded; on interrupt the thread's
            // flag is set again so callers can still see it.
            if (zooKeeper != null) {
                try {
                    zooKeeper.close();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public MessageRetention getMessageRetention() {
        MessageRetention messageRetention = new MessageRetention();
        MessageRetentionData messageRetentionData = new MessageRetentionData();
        List<Long> retentions = new ArrayList<>();
        Long messageRetentionMax = 0L;

        try {
            for (String topicName : topicList) {
                retentions.add(getRetentionMs(topicName));
            }
            logger.info("lists   " + retentions);
            messageRetentionMax = Collections.max(retentions);

        } catch (Exception e) {
            logger.error("getMessageRetention is fail.", e);
        }
        messageRetentionData.setMessageRetentionMax(messageRetentionMax);
        messageRetention.setData(messageRetentionData);
        logger.info("getMessageRetention is :{}.", messageRetention);
        return messageRetention;
    }

    @Override
    public OffsetInfo getOffsetInfo() {
        OffsetInfo offsetInfo = new OffsetInfo();
        OffsetInfoData offsetInfoData = new OffsetInfoData();

        try {
            String retention = CommandUtil.run(CommandConstants.GET_OFFSET_INFO_COMMAND).replace("\n", "");
            logger.info("offsets.retention.minutes config is:{}.", retention);
            offsetInfoData.setRetention(Integer.valueOf(retention));
        } catch (Exception e) {
            logger.error("Get offsets.retention.minutes config fail.", e);
        }
        offsetInfo.setData(offsetInfoData);
        logger.info("getOffsetInfo is:{}.", offsetInfo);
        return offsetInfo;
    }

    @Override
    public Cpu getCpuInfo() {
        Cpu cpu = new Cpu();
        CpuData cpuData = new CpuData();
        try {
            String result = CommandUtil.run(CommandConstants.GET_CPU_INFO_COMMAND);
            logger.info("Execute getCpuInfo command success,result getCpuInfo is:{}", result);
            String[] lines = result.replace(" ", "").split("\n");
            logger.info("arraySize: {}.", (Object) lines);

            int num = 0;
            // This loop leaves num equal to lines.length.
            for (int i = 0; i < lines.length; i++) {
                num++;
            }
            cpuData.setCpuNum(num);
            cpu.setData(cpuData);
        } catch (Exception e) {
            logger.error("get cpu info is fail.", e);
            cpuData.setCpuNum(0);
            cpu.setData(cpuData);
        }
        logger.info("getCpuInfo:{}.", cpu);
        return cpu;
    }

    @Override
    public Memory getMemoryInfo() {
        Memory memory = new Memory();
        MemoryData memoryData = new MemoryData();
        try {
            String result = CommandUtil.run(CommandConstants.GET_MEMORY_INFO_COMMAND);
            logger.info("Execute getMemoryInfo command success,result getMemoryInfo is:{}", result);
            String[] memTotal = result.replace(" ", "").split("[a-zA-Z]");
            logger.info("memTotal is :{}.", (Object) memTotal);
            memoryData.setTotalMemory(Double.parseDouble(memTotal[0]) / 1024 / 1024);
            memory.setData(memoryData);
        } catch (Exception e) {
            logger.error("get memory info is fail.", e);
            memoryData.setTotalMemory(0.0);
            memory.setData(memoryData);
        }
        logger.info("getMemoryInfo:{}.", memory);
        return memory;
    }

    @Override
    public KafkaVersion getKafkaVersion() {
        KafkaVersion kafkaVersion = new KafkaVersion();
        try {
            String result = CommandUtil.run(CommandConstants.GET_KAFKA_VERSION_COMMAND);
            logger.info("Execute getKafkaVersion command success,result getKafkaVersion:{}", result);
            // 场景一：result返回为空
            if (StringUtils.isEmpty(result)) {
                logger.error("getKafkaVersion failed, result is null");
                kafkaVersion.setData("0");
                return kafkaVersion;
            }
            // 场景二：result不为空，但是解析失败
            if (!result.contains("-")) {
                logger.error("getKafkaVersion failed, result is invalid");
                kafkaVersion.setData("0");
                return kafkaVersion;
            }
            // 场景三、场景四：以下场景version解析成功或者version为空
            String versionData = result.substring(result.indexOf("-") + 1, result.lastIndexOf("."));
            // 匹配包含 /libs/ 的路径串
            if (versionData.contains("/libs/")) {
                versionData = versionData.split("/libs/")[0];
            }
            // Drops any hyphenated suffix, so "2.8.1-sources" becomes "2.8.1".
            if (versionData.contains("-")) {
                versionData = versionData.split("-")[0];
            }

            logger.info("Kafka version data is:{}.", versionData);
            if (StringUtils.isEmpty(versionData)) {
                versionData = "0";
            }
            kafkaVersion.setData(versionData);

        } catch (Exception e) {
            logger.error("Execute getKafkaVersion command failed", e);
            kafkaVersion.setData("0");
        }
        logger.info("getKafkaVersion is:{}.", kafkaVersion);
        return kafkaVersion;
    }

    @Override
    public MessageSize getMessageSize() {
        MessageSize messageSize = new MessageSize();
        MessageSizeData messageSizeData = new MessageSizeData();
        List<Integer> maxMessageSizes = new ArrayList<>();
        if (CollectionUtils.isEmpty(topicList)) {
            logger.error("topicList is empty");
            messageSize.setData(messageSizeData);
            return messageSize;
        }

        for (String topicName : topicList) {
            try {
                JSONObject topicConfig = topicConfigHashMap.get(topicName).getTopicConfigInfo().getJSONObject("config");
                if (topicConfig == null) {
                    logger.error("get topic config is null, topic:{}", topicName);
                    continue;
                }

                String maxMessageBytes = topicConfig.getString("max.message.bytes");
                if (StringUtils.isEmpty(maxMessageBytes)) {
                    logger.error("get max.message.bytes result is null, topic:{}", topicName);
                    continue;
                }
                // A value above Integer.MAX_VALUE makes valueOf throw, and the catch below skips
                // that topic.
                maxMessageSizes.add(Integer.valueOf(maxMessageBytes));

            } catch (Exception e) {
                logger.error("getMessageSize failed,topic:{}", topicName, e);
            }
        }

        // Both values stay 0 when no topic gives a parsable size.
        Integer max = 0;
        Integer min = 0;

        if (maxMessageSizes.size() > 0) {
            try {
                max = Collections.max(maxMessageSizes);
                min = Collections.min(maxMessageSizes);
            } catch (Exception e) {
                logger.error("get max and min fail.", e);
            }
        }
        messageSizeData.setMax(max);
        messageSizeData.setMin(min);
        messageSize.setData(messageSizeData);
        logger.info("getMessageSize is:{}.", messageSize);
        return messageSize;
    }

    @Override
    public TopicNum getTopicNum() {
        TopicNum topicNum = new TopicNum();
        TopicNumData topicNumData = new TopicNumData();
        int totalTopicNum = 0;
        int localTopicNum = 0;
        int cloudTopicNum = 0;
        if (CollectionUtils.isEmpty(topicList)) {
            logger.error("topicList is empty");
            topicNum.setData(topicNumData);
            return topicNum;
        }

        for (String topic : topicList) {
            try {
                if (isCompactTopic(topic)) {
                    localTopicNum++;
                }
            } catch (Exception e) {
                logger.error("judge isCompactTopic failed,topic:{}", topic, e);
            }
        }

        // The total counts every name in topicList, including topics missing from
        // topicConfigHashMap.
        totalTopicNum = topicList.size();
        cloudTopicNum = totalTopicNum - localTopicNum;

        topicNumData.setTotalNum(totalTopicNum);
        topicNumData.setLocalTopicNum(localTopicNum);
        topicNumData.setCloudTopicNum(cloudTopicNum);
        logger.info("totalTopicNum:{},localTopicNum:{},cloudTopicNum:{}", totalTopicNum, localTopicNum, cloudTopicNum);
        topicNum.setData(topicNumData);
        logger.info("getTopicNum is:{}.", topicNum);
        return topicNum;
    }

    @Override
    public PartitionsNum getPartitionsNum() {
        PartitionsNum partitionsNum = new PartitionsNum();
        PartitionNumData partitionNumData = new PartitionNumData();
        if (CollectionUtils.isEmpty(topicList)) {
            partitionsNum.setData(partitionNumData);
            return partitionsNum;
        }
        int all = getAllPartitionNum(topicList);
        int local = 0;
        for (String topic : topicList) {
            try {
                if (isCompactTopic(topic)) {
                    local += getPartitionNum(topic);
                }
            } catch (Exception e) {
                logger.error("judge isCompactTopic failed,topic:{}", topic, e);
            }
        }
        partitionNumData.setTotalNum(all);
        partitionNumData.setLocalTopicNum(local);
        partitionNumData.setCloudTopicNum(all - local);
        partitionsNum.setData(partitionNumData);
        logger.info("getPartitionsNum is:{}.", partitionsNum);
        return partitionsNum;
    }

    @Override
    public Topic getTopic() {
        Topic topic = new Topic();
        List<TopicData> topicDataList = new ArrayList<>();

        if (CollectionUtils.isEmpty(topicList)) {
            topicDataList.add(new TopicData());
            topic.setData(topicDataList);
            return topic;
        }

        // Computed once before the loop; every topic receives this single value.
        int replicationFactor = getReplicationFactor();
        for (String topicName : topicList) {
            TopicData topicData = new TopicData();
            topicData.setTopic(topicName);
            // Set outside the try, so the partition count is kept even if a later step throws.
            topicData.setPartitionNum(getPartitionNum(topicName));

            try {
                boolean compact = isCompactTopic(topicName);
                topicData.setReplicationFactor(replicationFactor);
                // Receives getRetentionMs's value, which is in milliseconds.
                topicData.setRetentionHours(getRetentionMs(topicName));
                topicData.setCompactTopic(compact);
                // The compact flag drives three fields at once: compact, local and order type.
                topicData.setLocalTopic(compact);
                topicData.setOrderType(compact);
            } catch (Exception e) {
                logger.error("get topic is fail. ", e);
            }
            topicDataList.add(topicData);
        }
        topic.setData(topicDataList);
        logger.info("getTopic is:{}.", topic);
        return topic;
    }

    @Override
    public Group getGroup() {
        Group group = new Group();
        List<GroupData> groupDataList = new ArrayList<>();

        Set<String> consumerGroups = getConsumerGroupList();
        if (consumerGroups.size() == 0) {
            groupDataList.add(new GroupData());
            group.setData(groupDataList);
            return group;
        }

        for (String consumerGroup : consumerGroups) {
            GroupData groupData = new GroupData();
            groupData.setConsumerId(consumerGroup);
            groupDataList.add(groupData);
        }
        group.setData(groupDataList);
        logger.info("getGroup is:{}.", group);
        return group;
    }

    @Override
    public GroupNum getGroupNum() {
        GroupNum groupNum = new GroupNum();
        // get consumer group list
        Set<String> consumerGroups = getConsumerGroupList();
        // getConsumerGroupList never returns null, so this covers an empty set, including one left
        // empty by a failed query.
        if (CollectionUtils.isEmpty(consumerGroups)) {
            groupNum.setData(0);
            return groupNum;
        }

        groupNum.setData(consumerGroups.size());
        logger.info("getGroupNum is:{}", groupNum);
        return groupNum;
    }

    /**
     * Waits up to 15 minutes for the listing. A timeout or failure returns the empty set, because
     * the exception is thrown before the loop adds anything. The set also removes repeated group
     * ids.
     */
    private Set<String> getConsumerGroupList() {
        Set<String> consumerGroups = new HashSet<>();
        if (adminClient == null) {
            return consumerGroups;
        }
        ListConsumerGroupsResult listConsumerGroupsResult = adminClient.listConsumerGroups();
        try {
            Collection<ConsumerGroupListing> consumerGroupListing = listConsumerGroupsResult.all().get(15, TimeUnit.MINUTES);
            for (ConsumerGroupListing consumerGroup : consumerGroupListing) {
                consumerGroups.add(consumerGroup.groupId());
            }
            logger.info("Total consumer group number:{}", consumerGroups.size());
        } catch (Exception e) {
            logger.error("query consumer group list through adminClient exception", e);
        }
        return consumerGroups;
    }

    /**
     * True only when cleanup.policy is exactly "compact", so "compact,delete" gives false. A topic
     * with no map entry or no parsed config throws inside the try and also yields false.
     */
    private boolean isCompactTopic(String topic) {
        String cleanupPolicy = null;
        try {
            JSONObject topicConfig = topicConfigHashMap.get(topic).getTopicConfigInfo().getJSONObject("config");
            if (topicConfig == null) {
                return false;
            }
            cleanupPolicy = topicConfig.getString("cleanup.policy");
        } catch (Exception e) {
            logger.error("The judgment is compact topic failed.", e);
        }
        return !StringUtils.isEmpty(cleanupPolicy) && "compact".equals(cleanupPolicy);
    }

    /**
     * The value is in milliseconds: retention.ms is returned unchanged, and retention.hour is
     * used only when retention.ms is absent. Example: retention.hour "2" gives
     * 3600000 * 2 = 7200000. A missing topic, missing config or unparsable number yields 0.
     */
    private long getRetentionMs(String topic) {
        // With nothing loaded, every topic reports 0 without a lookup.
        if (topicConfigHashMap.size() == 0) {
            return 0;
        }
        try {
            JSONObject topicConfigJson = topicConfigHashMap.get(topic).getTopicConfigInfo().getJSONObject("config");
            if (topicConfigJson == null) {
                return 0;
            }
            String retentionMs = topicConfigJson.getString("retention.ms");
            if (!StringUtils.isEmpty(retentionMs)) {
                return Long.parseLong(retentionMs);
            }

            String retentionHour = topicConfigJson.getString("retention.hour");
            if (StringUtils.isEmpty(retentionHour)) {
                return 0;
            }
            // The long literal keeps the product from overflowing int: 720 hours is 2592000000,
            // which is above Integer.MAX_VALUE.
            return 3600000L * Integer.parseInt(retentionHour);
        } catch (Exception e) {
            logger.error("get retention hours failed.", e);
            return 0;
        }
    }

    /**
     * One value is used for every topic: the replica count of the first partition of whichever
     * described topic the map yields first. The map order is not specified, so the chosen topic
     * can vary between runs. It is 0 when the topics cannot be described.
     */
    private int getReplicationFactor() {
        if (adminClient == null) {
            return 0;
        }
        // Describes every topic in topicList, including ones absent from topicConfigHashMap.
        DescribeTopicsResult describeTopicsResult = adminClient.describeTopics(topicList);
        Map<String, TopicDescription> topicDescriptions = null;
        try {
            // get() has no timeout here, so this waits as long as the describe call takes, unlike
            // the 15-minute limit in getConsumerGroupList.
            topicDescriptions = describeTopicsResult.all().get();
        } catch (InterruptedException | ExecutionException e) {
            logger.error("describeTopicsResult fail", e);
            return 0;
        }
        assert topicDescriptions != null;
        for (Map.Entry<String, TopicDescription> entry : topicDescriptions.entrySet()) {
            logger.info("topicName:" + entry.getValue().name());

            List<TopicPartitionInfo> partitions = entry.getValue().partitions();

            // only the first partition is inspected
            for (TopicPartitionInfo info : partitions) {
                int size = 0;
                int partition = 0;
                int id = 0;
                String host = null;
                int port = 0;
                try {
                    // The replica count is read first, so if a later leader lookup throws, the
                    // count is still returned and only the logged leader fields keep their
                    // defaults.
                    size = info.replicas().size();
                    partition = info.partition();
                    id = info.leader().id();
                    host = info.leader().host();
                    port = info.leader().port();
                } catch (Exception e) {
                    logger.error("getReplicationFactor fail ", e);
                }

                logger.info("----------------------------------");
                logger.info("info.replicas():" + size);
                logger.info("info.partition():" + partition);
                logger.info("info.leader().id():" + id);
                logger.info("info.leader().host():" + host);
                logger.info("info.leader().port():" + port);
                return size;
            }
        }
        // Reached when no topic was described or every described topic has no partitions.
        return 0;
    }

    /**
     * Any topic whose count is 0, whether missing, lacking partitions or failing, is counted as
     * 12. For example, counts 6, 0 and 9 total 6 + 12 + 9 = 27.
     */
    private int getAllPartitionNum(List<String> topics) {
        int totalPartitionNum = 0;
        for (String topic : topics) {
            int partitionNum = getPartitionNum(topic);
            if (partitionNum == 0) {
                logger.error("Error occur while getting the partition num of topic:{}, will use default partition num:{}",
                        topic, 12);
                partitionNum = 12;
            }
            totalPartitionNum += partitionNum;
        }
        return totalPartitionNum;
    }

    /**
     * Returns the number of partition nodes, tripled for compact topics: a compact topic with 4
     * partitions gives 12. A topic missing from the map makes getPartitions throw on null, and the
     * catch returns 0.
     */
    private int getPartitionNum(String topic) {
        if (topicConfigHashMap.size() == 0) {
            return 0;
        }
        try {
            TopicResult topicResult = topicConfigHashMap.get(topic);
            List<String> partitions = topicResult.getPartitions();
            if (partitions == null) {
                return 0;
            }
            if (isCompactTopic(topic)) {
                return 3 * partitions.size();
            } else {
                return partitions.size();
            }
        } catch (Exception e) {
            logger.error("get partitions fail.", e);
            return 0;
        }
    }

    @Override
    public void removeInvalidTopic() {
        if (topicList == null) {
            return;
        }
        Iterator<String> iterator = topicList.iterator();
        while (iterator.hasNext()) {
            String topicName = iterator.next();
            if (!topicNameCheck(topicName)) {
                logger.error("Topic length exceeds 64 bits and cannot be created. Skip this topic");
                iterator.remove();
            }
        }
    }

    /**
     * A name of up to 64 characters passes and 65 or more fails; null also fails.
     */
    private boolean topicNameCheck(String name) {
        if (name == null) {
            return false;
        }

        if (name.length() > 64) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public MigrationToolVersion getToolVersion() {
        MigrationToolVersion migrationToolVersion = new MigrationToolVersion();
        try (InputStream resourceAsStream = UserInstanceInfoProcessorImpl.class.getClassLoader().
                getResourceAsStream("toolversion.properties")) {
            Properties properties = new Properties();
            properties.load(resourceAsStream);
            migrationToolVersion.setData(properties.getProperty("project.version"));
        } catch (Exception e) {
            logger.error("Get Tool Version is failed.", e);
            migrationToolVersion.setData("0");
        }

        return migrationToolVersion;
    }

}
