package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Kafka version of the source cluster, such as "3.9.1"; "0" when it cannot be read.
 */
public class KafkaVersion extends MigrationSection<String> {
}
