package com.alibaba.assessment.getuserinstanceinfo;

import com.alibaba.kafka.open.dataobject.migrationentity.Cpu;
import com.alibaba.kafka.open.dataobject.migrationentity.Group;
import com.alibaba.kafka.open.dataobject.migrationentity.GroupNum;
import com.alibaba.kafka.open.dataobject.migrationentity.KafkaVersion;
import com.alibaba.kafka.open.dataobject.migrationentity.Memory;
import com.alibaba.kafka.open.dataobject.migrationentity.MessageRetention;
import com.alibaba.kafka.open.dataobject.migrationentity.MessageSize;
import com.alibaba.kafka.open.dataobject.migrationentity.MigrationToolVersion;
import com.alibaba.kafka.open.dataobject.migrationentity.OffsetInfo;
import com.alibaba.kafka.open.dataobject.migrationentity.PartitionsNum;
import com.alibaba.kafka.open.dataobject.migrationentity.Topic;
import com.alibaba.kafka.open.dataobject.migrationentity.TopicNum;

/**
 * Collects, section by section, what a migration needs to know about a source Kafka cluster.
 * removeInvalidTopic() is called first, so the topic getters leave out the topics that cannot be
 * created on the destination.
 */
public interface UserInstanceInfoProcessor {

    MessageRetention getMessageRetention();

    OffsetInfo getOffsetInfo();

    Cpu getCpuInfo();

    Memory getMemoryInfo();

    KafkaVersion getKafkaVersion();

    MessageSize getMessageSize();

    TopicNum getTopicNum();

    PartitionsNum getPartitionsNum();

    Topic getTopic();

    Group getGroup();

    GroupNum getGroupNum();

    void removeInvalidTopic();

    MigrationToolVersion getToolVersion();
}
