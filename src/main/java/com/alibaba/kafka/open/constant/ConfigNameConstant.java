/*
 * Configuration key strings, kept in one place so each key has a single spelling. The keys fall
 * into a kafka. group, a few enable. switches, and a larger cloud. group covering message size,
 * file retention, compaction, flushing, storage paths and tiered storage.
 */
package com.alibaba.kafka.open.constant;

public class ConfigNameConstant {
    /**
     * The kafka. keys use dotted lower-case names, while the cloud. keys use camelCase after the
     * prefix, so each must be copied exactly wherever it is matched as a string.
     */
    public static final String KAFKA_LOG_RETENTION_HOURS = "kafka.log.retention.hours";
    public static final String KAFKA_MESSAGE_MAX_BYTES = "kafka.message.max.bytes";
    /**
     * ENABLE_VPC_SASL_SSL puts an underscore inside an otherwise dotted name.
     */
    public static final String ENABLE_VPC_SASL_SSL = "enable.vpc_sasl_ssl";
    public static final String ENABLE_ACL = "enable.acl";
    public static final String ENABLE_COMPACT = "enable.compact";
    public static final String ENABLE_TIERED = "enable.tiered";

    /**
     * Limits and switches for message size, file retention, compaction and flushing.
     */
    public static final String CLOUD_MAX_MESSAGE_SIZE = "cloud.maxMessageSize";
    public static final String CLOUD_FILE_RESERVED_TIME = "cloud.fileReservedTime";
    public static final String CLOUD_COMMIT_LOG_COMPACT_ENABLE = "cloud.commitLogCompactEnable";
    public static final String CLOUD_FLUSH_INTERVAL_CONSUME_QUEUE = "cloud.flushIntervalConsumeQueue";
    public static final String CLOUD_MAX_COMPACTING_BEHIND_FILE_COUNT = "cloud.maxCompactingBehindFileCount";
    public static final String CLOUD_ENABLE_CLEAN_ORIGINAL_COMMITLOG = "cloud.enableCleanOriginalCommitlog";
    public static final String CLOUD_FLUSH_CORRECTED_BCQ_FILES_REQUEST_MAX_WAIT_TIME = "cloud.flushCorrectedBcqFilesRequestMaxWaitTime";
    public static final String CLOUD_ORIGINAL_COMMITLOG_CLEAN_RESERVED_FILE_NUMBER = "cloud.originalCommitlogCleanReservedFileNumber";

    /**
     * Path keys for compaction output: a root directory, the compacted commit log and the offset
     * mapping table.
     */
    public static final String CLOUD_STORE_PATH_COMPACT_ROOT_DIR = "cloud.storePathCompactRootDir";
    public static final String CLOUD_STORE_PATH_COMPACTED_COMMIT_LOG = "cloud.storePathCompactedCommitLog";
    public static final String CLOUD_STORE_PATH_OFFSET_MAPPING_TABLE = "cloud.storePathOffsetMappingTable";

    /**
     * Tiered storage space limit and its switches.
     */
    public static final String CLOUD_MAX_TIERED_STORE_SPACE = "cloud.maxTieredStoreSpace";
    public static final String CLOUD_ENABLE_TIERED_STORE = "cloud.enableTieredStore";
    public static final String CLOUD_FORCE_WRITE_COMPACTED_COMMITLOG_TO_TIERED_STORE = "cloud.forceWriteCompactedCommitlogToTieredStore";

    /**
     * Path keys for tiered storage, then two more cloud. switches.
     */
    public static final String CLOUD_STORE_PATH_TIERED_ROOT_DIR = "cloud.storePathTieredRootDir";
    public static final String CLOUD_STORE_PATH_TIERED_COMMIT_LOG = "cloud.storePathTieredCommitLog";
    public static final String CLOUD_STORE_PATH_TIERED_COMPACTED_COMMIT_LOG = "cloud.storePathTieredCompactedCommitLog";
    public static final String CLOUD_RECHECK_REPUT_OFFSET_FROM_CQ = "cloud.recheckReputOffsetFromCq";
    public static final String CLOUD_TRANSIENT_STORE_POOL_ENABLE = "cloud.transientStorePoolEnable";

    /**
     * Log roll key, part of the kafka. group though declared apart from it.
     */
    public static final String KAFKA_LOG_ROLL_HOURS = "kafka.log.roll.hours";
    /**
     * 消费者组的最长非活动状态
     */
    public static final String KAFKA_OFFSETS_RETENTION_MINUTES = "kafka.offsets.retention.minutes";
}
