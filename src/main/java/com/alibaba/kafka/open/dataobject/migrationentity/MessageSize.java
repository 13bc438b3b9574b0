package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Smallest and largest max.message.bytes among the topics.
 */
public class MessageSize extends MigrationSection<MessageSizeData> {
}
