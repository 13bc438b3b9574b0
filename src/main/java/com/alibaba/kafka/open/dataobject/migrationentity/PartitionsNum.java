package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Partition counts of the topics, split into local and cloud.
 */
public class PartitionsNum extends MigrationSection<PartitionNumData> {
}
