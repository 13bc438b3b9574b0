/*
 * Polls the RAM slave for sync messages in version order, one page per AbstractRefresher cycle,
 * and passes them to the cache applier. initStartingVersion sets the first version to fetch from
 * the latest version on the slave. Each successful page then advances nextVersion past its highest
 * version. A metrics object reports the highest version seen and when it changed, and a remote
 * error logger keeps failed polls. registerHeartbeatInfoProviders hands both to a heartbeat
 * registry.
 */
package com.aliyun.ram.sync_message;

import com.aliyun.ram.RamException;
import com.aliyun.ram.heartbeat.FeedbackFieldNames;
import com.aliyun.ram.heartbeat.FeedbackInfo;
import com.aliyun.ram.heartbeat.FeedbackInfoProvider;
import com.aliyun.ram.heartbeat.HeartbeatInfoProviderRegistry;
import com.aliyun.ram.heartbeat.RemoteErrorLogger;
import com.aliyun.ram.heartbeat.RemoteErrorLoggerFactory;
import com.aliyun.ram.ramslave.GetSyncMessagesRangeV2Response;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Polls the RAM slave for every message changed since the version it has seen, so the cache
 * learns of each change. Starts after the latest version at initStartingVersion: what was loaded
 * before that is current.
 */
public class ByRangeRefresher extends AbstractRefresher {
    private static Logger logger = LoggerFactory.getLogger(ByRangeRefresher.class);
    private final RemoteErrorLogger remoteErrorLogger = RemoteErrorLoggerFactory.create(ByRangeRefresher.class);
    private final SyncMessageClient client;
    private final PollingProgressMetrics pollingProgressMetrics = new PollingProgressMetrics();
    /**
     * Volatile because initStartingVersion may write it on the caller's thread while tryFetch
     * reads and writes it on the refresher thread. If initStartingVersion is never called it stays
     * 0, and polling starts from version 0.
     */
    private volatile long nextVersion;

    public ByRangeRefresher(SyncMessageClient client, CacheApplier cacheApplier) {
        super(ByRangeRefresher.class.getName(), cacheApplier);
        this.client = client;
    }

    /**
     * Meant to run before start, so the first fetch begins after the version current at this
     * moment.
     */
    public void initStartingVersion() throws RamException {
        long latestVersion = client.getSyncMessageLatestVersionV2().getLatestVersion();
        // For example a latest version of 500 makes the first fetch ask from 501, while the
        // metrics report 500.
        nextVersion = latestVersion + 1;
        pollingProgressMetrics.update(latestVersion);
    }

    @Override
    protected FetchedResult tryFetch(int messageCountToRequest) {
        GetSyncMessagesRangeV2Response response;
        try {
            response = client.getSyncMessagesRangeV2(nextVersion, messageCountToRequest);
        } catch (RamException e) {
            logger.warn("poll sync messages from version {} failed with ram exception", nextVersion, e);
            remoteErrorLogger.logError("poll sync messages failed with ram exception", e);
            // nextVersion is left unchanged, so after the base class backs off the same range is
            // asked again.
            return FetchedResult.failedResult();
        }
        List<SyncMessagePacket> packets = response.getSyncMessages();
        for (SyncMessagePacket packet : packets) {
            // Taking the maximum keeps nextVersion from moving backwards even if a page holds a
            // lower version than one already seen. For example a page with versions 501 to 600
            // leaves nextVersion at 601.
            nextVersion = Math.max(nextVersion, packet.getHeader().getVersion() + 1);
        }
        if (!packets.isEmpty()) {
            // Skipped on an empty page, so the update time marks the last fetch that saw a new
            // version, not the last poll.
            pollingProgressMetrics.update(nextVersion - 1);
        }
        // For example 40 packets for a request of 100 mark the range as exhausted, and the base
        // class waits the minimum interval. A full page of 100 makes it fetch again at once.
        return FetchedResult.succeededResult(packets.size() < messageCountToRequest, packets);
    }

    /**
     * Both go into the given registry, so each heartbeat reports this refresher's progress and its
     * kept poll errors.
     */
    public void registerHeartbeatInfoProviders(HeartbeatInfoProviderRegistry registry) {
        registry.addFeedbackInfoProvider(pollingProgressMetrics);
        registry.addErrorLogProvider(remoteErrorLogger);
    }

    /**
     * Returns the same metrics object that registerHeartbeatInfoProviders adds, for callers that
     * register feedback separately.
     */
    public FeedbackInfoProvider getPollingProgressMetricsInfoProvider() {
        return pollingProgressMetrics;
    }

    /**
     * The latest version seen and when it was seen.
     */
    private static class PollingProgressMetrics implements FeedbackInfoProvider {
        /**
         * Both fields are volatile because the refresher thread writes them while the heartbeat
         * thread reads them.
         */
        private volatile long latestVersion;
        private volatile long updateTimeSeconds;

        /**
         * The two writes are separate, so a reader may briefly see a new version with the previous
         * time.
         */
        void update(long latestVersion) {
            this.latestVersion = latestVersion;
            this.updateTimeSeconds = System.currentTimeMillis() / 1000;
        }

        @Override
        public FeedbackInfo getFeedbackInfo() {
            FeedbackInfo fb = new FeedbackInfo();
            fb.putLong(FeedbackFieldNames.Gauge, FeedbackFieldNames.SyncMessageLatestVersion, latestVersion);
            fb.putLong(FeedbackFieldNames.Gauge, FeedbackFieldNames.SyncMessageUpdateTimeSeconds, updateTimeSeconds);
            return fb;
        }
    }
}
