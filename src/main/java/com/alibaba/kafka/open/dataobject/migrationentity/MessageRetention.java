package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Longest message retention among the topics.
 */
public class MessageRetention extends MigrationSection<MessageRetentionData> {
}
