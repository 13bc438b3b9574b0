package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Memory of the source cluster's machine.
 */
public class Memory extends MigrationSection<MemoryData> {
}
