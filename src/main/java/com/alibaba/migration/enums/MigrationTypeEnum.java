package com.alibaba.migration.enums;

/**
 * What a migration run moves to the destination instance, which decides the quota that
 * AbstractMigration.checkInstanceCapacity checks.
 */
public enum MigrationTypeEnum {

    /**
     * Consumer groups listed from the source cluster through the Kafka AdminClient.
     */
    CONSUMER_FROM_ADMINCLIENT
}
