/*
 * Keeps sync message objects in a bounded Guava loading cache keyed by the lower-cased message
 * key, so lookups ignore case while callers get results under their own spelling. A miss is loaded
 * from the sync message client, with a batch of keys sent in one request, and every requested key
 * must come back. When the poll cycle is positive, two refreshers run. Entries older than the
 * refresh interval go to the expired-key refresher and keep serving their old value marked
 * expired, while the range refresher polls for changes. Both write back through an applier that
 * only replaces keys still cached and never with an older version, and counters of fetches, hits,
 * misses and expired reads feed the heartbeat.
 */
package com.aliyun.ram.sync_message;

import com.aliyun.ram.RamException;
import com.aliyun.ram.heartbeat.Counter;
import com.aliyun.ram.heartbeat.FeedbackFieldNames;
import com.aliyun.ram.heartbeat.FeedbackInfo;
import com.aliyun.ram.heartbeat.FeedbackInfoProvider;
import com.aliyun.ram.heartbeat.HeartbeatInfoProviderRegistry;
import com.aliyun.ram.heartbeat.RemoteErrorLogger;
import com.aliyun.ram.heartbeat.RemoteErrorLoggerFactory;
import com.aliyun.ram.ramslave.GetSyncMessagesByKeysV2Response;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 本地 cache，会缓存以 SyncMessage 为核心的基本数据类型
 * 1. cache 不预加载，未命中的 key 通过从远程 load 的方式填充 cache
 * 2. SyncMessageCache 在 key 过期时，会使用**异步刷新**技术，过期期间仍返回旧值
 * 3. SyncMessageCache 会使用 ByRangeRefresher 启动一个独立线程轮询远程的实时更新数据，
 *    如果此功能不需要，可以传入 SyncMessageCache 的 pollerCycleMillis 参数为 0，
 *    此时过期的 key 在读取时同步刷新
 */
public class SyncMessageCache {
    /**
     * Cache value: the object plus a flag set when the entry was handed off for refresh. A
     * replacement item starts with the flag cleared.
     */
    private static class CacheItem {
        private final SyncMessageObject syncMessageObject;
        private boolean isExpired = false;

        public SyncMessageObject getSyncMessageObject() {
            return syncMessageObject;
        }

        public boolean isExpired() {
            return isExpired;
        }

        /**
         * Called only from reload, on the item that stays in the cache until a refreshed value is
         * put over it.
         */
        public void setExpired(boolean isExpired) {
            this.isExpired = isExpired;
        }

        public CacheItem(SyncMessageObject syncMessageObject) {
            this.syncMessageObject = syncMessageObject;
        }
    }

    /**
     * Read counters updated by get, getIfPresent and getAll and exposed as feedback.
     */
    public static class CacheMetrics implements FeedbackInfoProvider {
        private final Counter cacheFetchCount = new Counter();
        private final Counter cacheHitCount = new Counter();
        private final Counter cacheMissCount = new Counter();
        private final Counter cacheExpireCount = new Counter();

        public Counter getCacheFetchCount() {
            return cacheFetchCount;
        }

        public Counter getCacheHitCount() {
            return cacheHitCount;
        }

        public Counter getCacheMissCount() {
            return cacheMissCount;
        }

        public Counter getCacheExpireCount() {
            return cacheExpireCount;
        }

        @Override
        public FeedbackInfo getFeedbackInfo() {
            FeedbackInfo fb = new FeedbackInfo();
            fb.putLong(FeedbackFieldNames.Counter, FeedbackFieldNames.CacheFetchCount, cacheFetchCount.sumThenReset());
            fb.putLong(FeedbackFieldNames.Counter, FeedbackFieldNames.CacheHitCount, cacheHitCount.sumThenReset());
            fb.putLong(FeedbackFieldNames.Counter, FeedbackFieldNames.CacheMissCount, cacheMissCount.sumThenReset());
            fb.putLong(FeedbackFieldNames.Counter, FeedbackFieldNames.CacheExpireCount, cacheExpireCount.sumThenReset());
            return fb;
        }
    }

    private static Logger logger = LoggerFactory.getLogger(SyncMessageCache.class);
    private RemoteErrorLogger remoteErrorLogger = RemoteErrorLoggerFactory.
            create(SyncMessageCache.class);
    private final SyncMessageClient syncMessageClient;
    private final LoadingCache<String, CacheItem> loadingCache;
    private final Preprocessor preprocessor;

    // pollerCycleMillis 不大于 0 时两个刷新线程均为 null
    private final ByRangeRefresher byRangeRefresher;
    private final ExpiredKeyRefresher expiredKeyRefresher;
    private final CacheMetrics cacheMetrics = new CacheMetrics();

    public SyncMessageCache(SyncMessageClient syncMessageClient) {
        // Defaults are 10000 entries, a refresh after 15 × 60 × 1000 = 900000 ms, and a poll every
        // 1000 ms, so the refreshers are started.
        this(syncMessageClient, 10000, 15 * 60 * 1000, 1000);
    }

    public SyncMessageCache(SyncMessageClient syncMessageClient, int capacity) {
        this(syncMessageClient, capacity, 15 * 60 * 1000, 1000);
    }

    /**
     *
     * @param capacity cache 容纳的最大数据项
     * @param refreshAfterWriteMillis key 写入后存活如果超过这个时间，则再次读取时会发起异步的单 key 刷新操作
     * @param pollerCycleMillis 轮询线程的轮询周期，不大于 0 时不启动刷新线程
     */
    public SyncMessageCache(SyncMessageClient syncMessageClient, int capacity,
                            int refreshAfterWriteMillis,
                            int pollerCycleMillis) {
        this(syncMessageClient, capacity, refreshAfterWriteMillis, pollerCycleMillis,
                new Preprocessor());
    }

    /**
     *
     * @param capacity cache 容纳的最大数据项
     * @param refreshAfterWriteMillis key 写入后存活如果超过这个时间，则再次读取时会发起异步的单 key 刷新操作
     * @param pollerCycleMillis 轮询线程的轮询周期，不大于 0 时不启动刷新线程
     * @param preprocessor SyncMessageObject 预处理器
     */
    public SyncMessageCache(SyncMessageClient syncMessageClient, int capacity,
                            int refreshAfterWriteMillis,
                            int pollerCycleMillis,
                            Preprocessor preprocessor) {
        this.preprocessor = preprocessor;
        this.syncMessageClient = syncMessageClient;
        loadingCache = initLoadingCache(capacity, refreshAfterWriteMillis);
        // Either both refreshers exist or neither does. shutdown and
        // registerHeartbeatInfoProviders check only one of them, and the parameter and progress
        // getters need them to be present.
        if (pollerCycleMillis > 0) {
            byRangeRefresher = initByRangeRefresher(pollerCycleMillis);
            expiredKeyRefresher = initExpiredKeyRefresher(pollerCycleMillis);
        } else {
            byRangeRefresher = null;
            expiredKeyRefresher = null;
        }
    }

    private LoadingCache<String, CacheItem> initLoadingCache(int capacity,
                                                             int refreshAfterWriteMillis) {
        // The initial capacity is 16 shards × 64 = 1024 slots, lowered to capacity when that is
        // smaller. For example, capacity 500 gives 500 and capacity 10000 gives 1024.
        int shards = 16;
        int initCapacityPerShard = 64;
        int initCapacity = shards * initCapacityPerShard;
        return CacheBuilder.newBuilder().concurrencyLevel(shards)
                .initialCapacity(Math.min(initCapacity, capacity))
                .maximumSize(capacity)
                .refreshAfterWrite(refreshAfterWriteMillis, TimeUnit.MILLISECONDS)
                .build(new CacheLoader<String, CacheItem>() {
                    // Guava calls this with the misses of getAll, so they go out as one request.
                    @Override
                    public Map<String, CacheItem> loadAll(Iterable<? extends String> keys) throws Exception {
                        return loadSyncMessagesByKeys(Lists.newArrayList(keys));
                    }

                    // A single miss is a one-key batch. loadSyncMessagesByKeys throws if the key
                    // is absent, so null is not returned here.
                    @Override
                    public CacheItem load(String key) throws Exception {
                        return loadSyncMessagesByKeys(Lists.newArrayList(key)).get(key);
                    }

                    // Guava calls this when an entry older than refreshAfterWrite is read. With a
                    // refresher, the key is queued and the same item, now marked expired, comes
                    // back at once, so the reader gets the old object without waiting. If the
                    // refresher's set is full, the key is not queued but is still marked.
                    @Override
                    public ListenableFuture<CacheItem> reload(String key, CacheItem oldValue) throws Exception {
                        // 没有刷新线程时，在本次读取中同步重新加载
                        if (expiredKeyRefresher == null)
                            return super.reload(key, oldValue);
                        expiredKeyRefresher.submitExpiredKey(key);
                        // use oldValue as newValue, we will update the value later
                        oldValue.setExpired(true);
                        return Futures.immediateFuture(oldValue);
                    }
                });
    }

    private ByRangeRefresher initByRangeRefresher(int pollerCycleMillis) {
        ByRangeRefresher refresher = new ByRangeRefresher(syncMessageClient, new AbstractRefresher.CacheApplier() {
            @Override
            public void applyIfPossible(SyncMessagePacket packet) {
                // Only keys already in the cache are touched. Polled messages for other keys are
                // dropped, so polling never adds entries.
                SyncMessageObject newValue = preprocessor.processSyncMessage(packet);
                CacheItem oldCacheItem = getCacheItemIfPresentIgnoreCase(packet.getHeader().getKey());
                if (oldCacheItem != null) {
                    if (canReplace(oldCacheItem.getSyncMessageObject(), newValue)) {
                        // The value is stored under the new header's key, lower-cased, in a new
                        // item whose expired flag is false.
                        putCacheItemIgnoreCase(newValue.getHeader().getKey(), new CacheItem(newValue));
                        logger.info("ByRangeRefresher applied new sync message: {}", packet.getHeader());
                    } else
                        logger.warn("ByRangeRefresher dropped new sync message: {}, which is not qualified " +
                                "to replace the current one: {}", packet.getHeader(),
                                oldCacheItem.getSyncMessageObject().getHeader());
                }
            }
        });

        // A copy is edited and then applied with update. The intervals scale from the poll cycle:
        // 1000 ms gives a minimum of 1000, a maximum of 10000 and a backoff of 100000. A cycle
        // above 21474836 ms overflows int in the backoff product.
        AbstractRefresher.FlowControlParameters parameter = refresher.getFlowControlParameters().duplicate();
        parameter.setMinSendIntervalMillis(pollerCycleMillis);
        parameter.setMaxSendIntervalMillis(pollerCycleMillis * 10);
        parameter.setMaxRetryBackoffMillis(pollerCycleMillis * 100);
        refresher.getFlowControlParameters().update(parameter);

        // 从远程获取起始版本号
        try {
            // A failure to get the start version aborts the constructor with an unchecked
            // exception, before the poll thread is started.
            refresher.initStartingVersion();
        } catch (RamException e) {
            throw new RuntimeException(e);
        }
        // 启动轮询线程
        refresher.start();
        return refresher;
    }

    /**
     * Uses the same applier logic as the range refresher, fed with the messages fetched for
     * expired keys.
     */
    private ExpiredKeyRefresher initExpiredKeyRefresher(int pollerCycleMillis) {
        ExpiredKeyRefresher refresher = new ExpiredKeyRefresher(syncMessageClient,
                new AbstractRefresher.CacheApplier() {
                    @Override
                    public void applyIfPossible(SyncMessagePacket packet) {
                        SyncMessageObject newValue = preprocessor.processSyncMessage(packet);
                        CacheItem oldCacheItem = getCacheItemIfPresentIgnoreCase(packet.getHeader().getKey());
                        if (oldCacheItem != null) {
                            if (canReplace(oldCacheItem.getSyncMessageObject(), newValue)) {
                                putCacheItemIgnoreCase(newValue.getHeader().getKey(), new CacheItem(newValue));
                                logger.info("ExpiredKeyRefresher applied new sync message: {}", packet.getHeader());
                            } else
                                logger.warn("ExpiredKeyRefresher dropped new sync message: {}, " +
                                        "which is unqualified to replace the current one: {}", packet.getHeader(),
                                        oldCacheItem.getSyncMessageObject().getHeader());
                        }
                    }
                });

        // Uses the same interval scaling as the range refresher, e.g. 1000 ms gives 1000, 10000
        // and 100000.
        AbstractRefresher.FlowControlParameters parameter = refresher.getFlowControlParameters().duplicate();
        parameter.setMinSendIntervalMillis(pollerCycleMillis);
        parameter.setMaxSendIntervalMillis(pollerCycleMillis * 10);
        parameter.setMaxRetryBackoffMillis(pollerCycleMillis * 100);
        refresher.getFlowControlParameters().update(parameter);

        refresher.start();
        return refresher;
    }

    /**
     * Needs pollerCycleMillis > 0; otherwise the refresher is null.
     */
    public AbstractRefresher.FlowControlParameters getByRangeRefreshParameters() {
        return byRangeRefresher.getFlowControlParameters();
    }

    public AbstractRefresher.FlowControlParameters getExpiredRefreshParameters() {
        return expiredKeyRefresher.getFlowControlParameters();
    }

    //从远程批量加载 key 对应的 sync message
    private Map<String, CacheItem> loadSyncMessagesByKeys(List<String> keys) throws RamException {
        // Response entries are keyed by their lower-cased header key, and a repeated key keeps the
        // last entry.
        HashMap<String, CacheItem> mapReturn = new HashMap<>();
        GetSyncMessagesByKeysV2Response response = syncMessageClient.getSyncMessagesByKeysV2(keys);
        List<SyncMessagePacket> syncMessagePackets = response.getSyncMessages();
        for (SyncMessagePacket packet : syncMessagePackets) {
            SyncMessageObject syncMessageObject = preprocessor.processSyncMessage(packet);
            mapReturn.put(syncMessageObject.getHeader().getKey().toLowerCase(), new CacheItem(syncMessageObject));
        }

        //对齐查询到的元素和 client 提交的请求 key
        for (String key : keys) {
            // Each requested key is looked up as given, so keys must already be lower case, as
            // every caller in this class makes them. One missing key fails the whole batch with
            // RamException.
            CacheItem item = mapReturn.get(key);
            if (item == null)
                throw new RamException("SyncMessageCache: loadSyncMessagesByKeys can't load value for key: " + key);
        }

        return mapReturn;
    }

    /**
     * Decides whether a refreshed value may overwrite the cached one. A missing or nonexistent old
     * value is always replaced, and a nonexistent new value never replaces an existing one.
     * Otherwise an equal or higher version wins: with old version 5, a new version 5 replaces it
     * and a new version 4 is dropped.
     */
    private boolean canReplace(SyncMessageObject oldValue, SyncMessageObject newValue) {
        if (oldValue == null || oldValue.isNonexistent())
            return true;

        if (newValue == null || newValue.isNonexistent())
            return false;

        if (newValue.getHeader().getVersion() >= oldValue.getHeader().getVersion())
            return true;

        return false;
    }

    /**
     * Hits are taken without loading, then all misses load in one batch, and the result is keyed
     * by each caller's original spelling. For example, keys "A" and "b" with "a" cached count 1
     * hit, 1 miss and 2 fetches.
     */
    public Map<String, SyncMessageObject> getAll(Iterable<String> keys) throws RamException {
        Map<String, CacheItem> cacheExistsMap = new HashMap<>();

        ArrayList<String> cacheMissKeysInLowerCase = new ArrayList<>();
        for (String key : keys) {
            String lowerCaseKey = key.toLowerCase();
            CacheItem item = loadingCache.getIfPresent(lowerCaseKey);
            if (item != null)
                cacheExistsMap.put(lowerCaseKey, item);
            else
                cacheMissKeysInLowerCase.add(lowerCaseKey);
        }

        cacheMetrics.getCacheHitCount().inc(cacheExistsMap.size());
        cacheMetrics.getCacheMissCount().inc(cacheMissKeysInLowerCase.size());
        // The fetch count equals hits plus misses, one for each key given, repeats included.
        cacheMetrics.getCacheFetchCount().inc(cacheExistsMap.size() + cacheMissKeysInLowerCase.size());

        Map<String, CacheItem> loadedItemMap;
        try {
            // Loader failures arrive wrapped in ExecutionException, and their cause is rethrown
            // inside a RamException.
            loadedItemMap = loadingCache.getAll(cacheMissKeysInLowerCase);
        } catch (ExecutionException e) {
            throw new RamException("fail to get keys from sync message cache, cause: " +
                    e.getCause().getMessage(), e.getCause());
        }
        cacheExistsMap.putAll(loadedItemMap);

        Map<String, SyncMessageObject> originalKeyMap = new HashMap<>(cacheExistsMap.size());
        long expireCount = 0;
        // A second pass over the caller's keys counts expired items per key and maps each key, in
        // its original case, to its object.
        for (String key : keys) {
            CacheItem item = cacheExistsMap.get(key.toLowerCase());
            // Reached only if loading returned without an entry for a requested key.
            if (item == null)
                throw new IllegalStateException("key not found in cacheExistsMap" +
                        key.toLowerCase());
            if (item.isExpired())
                ++expireCount;
            originalKeyMap.put(key, item.getSyncMessageObject());
        }
        cacheMetrics.getCacheExpireCount().inc(expireCount);
        return originalKeyMap;
    }

    /**
     * A miss loads the key synchronously as a one-key batch. An expired hit still returns the old
     * object.
     */
    public SyncMessageObject get(String key) throws RamException {
        cacheMetrics.getCacheFetchCount().inc(1);
        CacheItem item = getCacheItemIfPresentIgnoreCase(key);
        if (item != null)
            cacheMetrics.getCacheHitCount().inc(1);
        else {
            cacheMetrics.getCacheMissCount().inc(1);
            try {
                item = getCacheItemIgnoreCase(key);
            } catch (ExecutionException e) {
                throw new RamException("fail to get key from sync message cache, cause: " +
                        e.getCause().getMessage(), e.getCause());
            }
        }
        if (item.isExpired)
            cacheMetrics.getCacheExpireCount().inc(1);
        return item.getSyncMessageObject();
    }

    /**
     * Never loads, and returns null on a miss.
     */
    public SyncMessageObject getIfPresent(String key) {
        cacheMetrics.getCacheFetchCount().inc(1);
        CacheItem item = getCacheItemIfPresentIgnoreCase(key);
        if (item != null) {
            cacheMetrics.getCacheHitCount().inc(1);
            if (item.isExpired)
                cacheMetrics.getCacheExpireCount().inc(1);
            return item.getSyncMessageObject();
        } else {
            cacheMetrics.getCacheMissCount().inc(1);
            return null;
        }
    }

    /**
     * Every cache access lower-cases the key, so "Role:1" and "role:1" share one entry.
     */
    private CacheItem getCacheItemIfPresentIgnoreCase(String key) {
        return loadingCache.getIfPresent(key.toLowerCase());
    }

    private CacheItem getCacheItemIgnoreCase(String key) throws ExecutionException {
        return loadingCache.get(key.toLowerCase());
    }

    private void putCacheItemIgnoreCase(String key, CacheItem item) {
        loadingCache.put(key.toLowerCase(), item);
    }

    /**
     * Checking one refresher covers both, since they are created together.
     */
    public void shutdown() throws InterruptedException {
        if (byRangeRefresher != null) {
            byRangeRefresher.shutdown();
            expiredKeyRefresher.shutdown();
        }
    }

    /**
     * The cache counters and this class's error log are always registered. The refreshers'
     * providers are registered only when the refreshers run.
     */
    public void registerHeartbeatInfoProviders(HeartbeatInfoProviderRegistry registry) {
        registry.addFeedbackInfoProvider(cacheMetrics);
        registry.addErrorLogProvider(remoteErrorLogger);
        if (byRangeRefresher != null) {
            byRangeRefresher.registerHeartbeatInfoProviders(registry);
            expiredKeyRefresher.registerHeartbeatInfoProviders(registry);
        }
    }

    public FeedbackInfoProvider getCacheMetricsInfoProvider() {
        return cacheMetrics;
    }

    /**
     * Needs the range refresher, so it is valid only when pollerCycleMillis > 0.
     */
    public FeedbackInfoProvider getPollingProgressMetricsInfoProvider() {
        return byRangeRefresher.getPollingProgressMetricsInfoProvider();
    }
}
