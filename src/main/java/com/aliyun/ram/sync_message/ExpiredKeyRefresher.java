/*
 * Batches stale cache keys and fetches fresh sync messages for them. submitExpiredKey adds keys to
 * a bounded set that ignores repeats. Each tryFetch moves that set into a queue, takes up to the
 * requested count from its head and asks the client for those keys. On a RamException the keys go
 * back to the head of the queue, in their order, so the next round retries them first.
 */
package com.aliyun.ram.sync_message;

import com.aliyun.ram.RamException;
import com.aliyun.ram.heartbeat.HeartbeatInfoProviderRegistry;
import com.aliyun.ram.heartbeat.RemoteErrorLogger;
import com.aliyun.ram.heartbeat.RemoteErrorLoggerFactory;
import com.aliyun.ram.ramslave.GetSyncMessagesByKeysV2Response;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SyncMessageCache 刷新过期 key 使用的辅助类
 */
public class ExpiredKeyRefresher extends AbstractRefresher {
    private static Logger logger = LoggerFactory.getLogger(ExpiredKeyRefresher.class);
    private final RemoteErrorLogger remoteErrorLogger = RemoteErrorLoggerFactory.
            create(ExpiredKeyRefresher.class);
    private final SyncMessageClient client;
    /**
     * A key already pending is not added twice, but once it has moved to fifoQueue the same key
     * can be submitted and queued again.
     */
    private final HashSet<String> dedupBuffer = new HashSet<>();
    private final LinkedList<String> fifoQueue = new LinkedList<>();

    public ExpiredKeyRefresher(SyncMessageClient client, CacheApplier cacheApplier) {
        super(ExpiredKeyRefresher.class.getName(), cacheApplier);
        this.client = client;
    }

    /**
     * The set is bounded by maxWaitToBeGetSize: when it is full the key is dropped and false is
     * returned. A key already present returns true without using space.
     */
    public boolean submitExpiredKey(String key) {
        FlowControlParameters parameters = getFlowControlParameters().duplicate();
        synchronized (dedupBuffer) {
            if (dedupBuffer.size() < parameters.getMaxWaitToBeGetSize()) {
                dedupBuffer.add(key);
                return true;
            }
        }
        return false;
    }

    @Override
    protected FetchedResult tryFetch(int messageCountToRequest) {
        LinkedList<String> fetchKeys = new LinkedList<>();
        // Refill only when the queue cannot cover the request. For example, 3 queued, 10 requested
        // and 5 pending gives 8 queued, and all 8 are fetched.
        if (fifoQueue.size() < messageCountToRequest) {
            synchronized (dedupBuffer) {
                fifoQueue.addAll(dedupBuffer);
                dedupBuffer.clear();
            }
        }

        if (fifoQueue.size() < messageCountToRequest) {
            fetchKeys.addAll(fifoQueue);
            fifoQueue.clear();
        } else {
            for (int i = 0; i < messageCountToRequest; ++i)
            fetchKeys.add(fifoQueue.removeFirst());
        }

        // True when the pending keys ran out, as with 8 of 10 above. A request of 0 gives no keys
        // and false.
        boolean exhausted = fetchKeys.size() < messageCountToRequest;

        if (fetchKeys.isEmpty()) {
            return FetchedResult.succeededResult(exhausted, Collections.<SyncMessagePacket>emptyList());
        }

        try {
            GetSyncMessagesByKeysV2Response response = client.getSyncMessagesByKeysLEV2(fetchKeys);
            return FetchedResult.succeededResult(exhausted, response.getSyncMessages());
        } catch (RamException e) {
            logger.warn("fetch sync messages to refresh expired keys failed with ram exception", e);
            remoteErrorLogger.logError("fetch sync messages to refresh expired keys failed with ram exception", e);
            // 取出的 key 放回队首，下一轮再刷新
            fifoQueue.addAll(0, fetchKeys);
            return FetchedResult.failedResult();
        }
    }

    public void registerHeartbeatInfoProviders(HeartbeatInfoProviderRegistry registry) {
        registry.addErrorLogProvider(remoteErrorLogger);
    }
}
