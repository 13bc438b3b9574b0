package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Version of this migration tool; "0" when it cannot be read.
 */
public class MigrationToolVersion extends MigrationSection<String> {
}
