package com.alibaba.kafka.open.dataobject.migrationentity;

import java.util.List;

/**
 * One row per consumer group.
 */
public class Group extends MigrationSection<List<GroupData>> {
}
