/*
 * String key names gathered in one place, each constant holding text identical to its own
 * identifier. Blank lines split them into groups: two leading section names, Gauge and Counter,
 * fixed settings and identity fields, cache state fields, and latencies and counts for checks,
 * decoding, cache lookups and queries. Changing a constant's value changes the key text everywhere
 * it is referenced, while renaming the constant alone leaves that text as it was.
 */
package com.aliyun.ram.heartbeat;

public class FeedbackFieldNames {
    public static final String Header = "Header";
    public static final String Env = "Env";

    /**
     * The Counter field shares its name with the Counter class in this package; inside this class,
     * a bare Counter used as a value means this string.
     */
    public static final String Gauge = "Gauge";
    public static final String Counter = "Counter";

    /**
     * Timestamps, host and release identity, service names, cache and request settings, report
     * options, and the latest sync message version and its update time.
     */
    public static final String NowTimeSeconds = "NowTimeSeconds";
    public static final String DurationSeconds = "DurationSeconds";
    public static final String ForDetection = "ForDetection";
    public static final String InitTimeSeconds = "InitTimeSeconds";
    public static final String HostName = "HostName";
    public static final String HostIp = "HostIp";
    public static final String InstanceId = "InstanceId";
    public static final String LinuxRelease = "LinuxRelease";
    public static final String JvmRelease = "JvmRelease";
    public static final String SDKRelease = "SDKRelease";
    public static final String ServiceName = "ServiceName";
    public static final String ServiceList = "ServiceList";
    public static final String CacheCapacity = "CacheCapacity";
    public static final String CacheExpireSeconds = "CacheExpireSeconds";
    public static final String CacheActiveRefreshCycle = "CacheActiveRefreshCycle";
    public static final String RamSlaveRequestTimeOutInMilliSec = "RamSlaveRequestTimeOutInMilliSec";
    public static final String AuthSamplesReportRate = "AuthSamplesReportRate";
    public static final String EnableAuthSamplesReport = "EnableAuthSamplesReport";
    public static final String SyncMessageLatestVersion = "SyncMessageLatestVersion";
    public static final String SyncMessageUpdateTimeSeconds = "SyncMessageUpdateTimeSeconds";

    /**
     * Cache size, eviction, shard and hot-ratio fields, plus access times for token public key ids
     * and protocol versions.
     */
    public static final String CacheSize = "CacheSize";
    public static final String CacheSizeInBytes = "CacheSizeInBytes";
    public static final String CacheEvictionPolicy = "CacheEvictionPolicy";
    public static final String CacheShardNum = "CacheShardNum";
    public static final String CacheShardSizeList = "CacheShardSizeList";
    public static final String CacheTotalHotRatio = "CacheTotalHotRatio";
    public static final String CacheHotRatioList = "CacheHotRatioList";
    public static final String TokenPubKeyIdsAccessTime = "TokenPubKeyIdsAccessTime";
    public static final String TokenProtoVersionsAccessTime = "TokenProtoVersionsAccessTime";

    /**
     * Check latency, then total, pass, deny and fail counts, and counts split by sub-user and
     * token.
     */
    public static final String CheckLatency = "CheckLatency";
    public static final String CheckTotalCount = "CheckTotalCount";
    public static final String CheckPassCount = "CheckPassCount";
    public static final String CheckDenyCount = "CheckDenyCount";
    public static final String CheckFailCount = "CheckFailCount";
    public static final String CheckForSubUserCount = "CheckForSubUserCount";
    public static final String CheckForTokenCount = "CheckForTokenCount";

    public static final String DecodeLatency = "DecodeLatency";

    /**
     * Cache fetch count followed by its hit, expire and miss counts.
     */
    public static final String CacheFetchCount = "CacheFetchCount";
    public static final String CacheHitCount = "CacheHitCount";
    public static final String CacheExpireCount = "CacheExpireCount";
    public static final String CacheMissCount = "CacheMissCount";

    /**
     * Query latency and counts, then the same total, fail and queried-keys counts repeated with
     * Expire and Miss prefixes.
     */
    public static final String QueryLatency = "QueryLatency";
    public static final String QueryTotalCount = "QueryTotalCount";
    public static final String QueryFailCount = "QueryFailCount";
    public static final String QueriedKeysTotalCount = "QueriedKeysTotalCount";
    public static final String ExpireQueryTotalCount = "ExpireQueryTotalCount";
    public static final String ExpireQueryFailCount = "ExpireQueryFailCount";
    public static final String ExpireQueriedKeysTotalCount = "ExpireQueriedKeysTotalCount";
    public static final String MissQueryTotalCount = "MissQueryTotalCount";
    public static final String MissQueryFailCount = "MissQueryFailCount";
    public static final String MissQueriedKeysTotalCount = "MissQueriedKeysTotalCount";
}
