package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Base of the migration information that carries a format version.
 */
public class BaseMigrationInfo {
    protected String version;
}
