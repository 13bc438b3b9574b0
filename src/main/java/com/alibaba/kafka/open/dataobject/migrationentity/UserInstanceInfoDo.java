/*
 * Aggregates fourteen sub-objects describing a user instance, each held by reference behind a
 * plain getter and setter, together with the version field it inherits from BaseMigrationInfo. The
 * setters store the given reference without copying it, so later changes to a passed object show
 * through here. None of the fields has an initializer, so each stays null until its setter runs.
 * toString chains into every part's own toString, so its text depends on those types.
 */
package com.alibaba.kafka.open.dataobject.migrationentity;

public class UserInstanceInfoDo  extends BaseMigrationInfo{
    /**
     * All fourteen references start null, and no getter or setter checks for null.
     */
    private KafkaVersion kafkaVersion;
    private MessageSize messageSize;
    private PartitionsNum partitionsNum;
    private Topic topic;
    private TopicNum topicNum;
    private GroupNum groupNum;
    private Group group;
    private Network network;
    private Disk disk;
    private Cpu cpu;
    private Memory memory;
    private OffsetInfo offsetInfo;
    private MessageRetention messageRetention;
    private MigrationToolVersion migrationToolVersion;

    public MigrationToolVersion getMigrationToolVersion() {
        return migrationToolVersion;
    }

    public void setMigrationToolVersion(MigrationToolVersion migrationToolVersion) {
        this.migrationToolVersion = migrationToolVersion;
    }

    public MessageRetention getMessageRetention() {
        return messageRetention;
    }

    public void setMessageRetention(MessageRetention messageRetention) {
        this.messageRetention = messageRetention;
    }

    @Override
    public String toString() {
        // Prints the inherited version first in single quotes, then each part in declaration
        // order. A part that was never set prints as null, for example cpu=null.
        return "UserInstanceInfoDo{" +
                "version='" + version + '\'' +
                ", kafkaVersion=" + kafkaVersion +
                ", messageSize=" + messageSize +
                ", partitionsNum=" + partitionsNum +
                ", topic=" + topic +
                ", topicNum=" + topicNum +
                ", groupNum=" + groupNum +
                ", group=" + group +
                ", network=" + network +
                ", disk=" + disk +
                ", cpu=" + cpu +
                ", memory=" + memory +
                ", offsetInfo=" + offsetInfo +
                ", messageRetention=" + messageRetention +
                ", migrationToolVersion=" + migrationToolVersion +
                '}';
    }

    public OffsetInfo getOffsetInfo() {
        return offsetInfo;
    }

    public void setOffsetInfo(OffsetInfo offsetInfo) {
        this.offsetInfo = offsetInfo;
    }

    public Cpu getCpu() {
        return cpu;
    }

    public void setCpu(Cpu cpu) {
        this.cpu = cpu;
    }

    public Memory getMemory() {
        return memory;
    }

    public void setMemory(Memory memory) {
        this.memory = memory;
    }

    /**
     * version is not declared in this class. This getter and the setter below read and write the
     * field inherited from BaseMigrationInfo, which must therefore be visible to this subclass.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public KafkaVersion getKafkaVersion() {
        return kafkaVersion;
    }

    public void setKafkaVersion(KafkaVersion kafkaVersion) {
        this.kafkaVersion = kafkaVersion;
    }

    public MessageSize getMessageSize() {
        return messageSize;
    }

    public void setMessageSize(MessageSize messageSize) {
        this.messageSize = messageSize;
    }

    public PartitionsNum getPartitionsNum() {
        return partitionsNum;
    }

    public void setPartitionsNum(PartitionsNum partitionsNum) {
        this.partitionsNum = partitionsNum;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public GroupNum getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(GroupNum groupNum) {
        this.groupNum = groupNum;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public Disk getDisk() {
        return disk;
    }

    public void setDisk(Disk disk) {
        this.disk = disk;
    }

    public TopicNum getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(TopicNum topicNum) {
        this.topicNum = topicNum;
    }

}
