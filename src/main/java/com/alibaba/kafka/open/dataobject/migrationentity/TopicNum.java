package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Topic counts, split into local and cloud.
 */
public class TopicNum extends MigrationSection<TopicNumData> {
}
