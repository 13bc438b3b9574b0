package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Number of consumer groups.
 */
public class GroupNum extends MigrationSection<Integer> {
}
