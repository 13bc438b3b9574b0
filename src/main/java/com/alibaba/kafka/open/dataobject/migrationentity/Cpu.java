package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * CPUs of the source cluster's machine.
 */
public class Cpu extends MigrationSection<CpuData> {
}
