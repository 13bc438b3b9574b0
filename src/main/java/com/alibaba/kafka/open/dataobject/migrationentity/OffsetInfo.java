package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * The broker's retention of committed consumer offsets.
 */
public class OffsetInfo extends MigrationSection<OffsetInfoData> {
}
