package com.aliyun.ram.sync_message;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A named daemon thread that fetches sync messages with tryFetch and hands each to the
 * CacheApplier. After a fetch that got all there was it waits minSendIntervalMillis, after one
 * that filled its count it fetches again at once, and after a failure it waits
 * maxSendIntervalMillis, doubling on each further failure up to maxRetryBackoffMillis.
 */
public abstract class AbstractRefresher {
    private static Logger logger = LoggerFactory.getLogger(AbstractRefresher.class);

    /**
     * Takes a fetched packet into the cache where it may replace what is there.
     */
    public interface CacheApplier {
        void applyIfPossible(SyncMessagePacket packet);
    }

    public static class FetchedResult {
        private final boolean succeeded;
        private final boolean exhausted;
        private final List<SyncMessagePacket> packets;

        private FetchedResult(boolean succeeded, boolean exhausted, List<SyncMessagePacket> packets) {
            this.succeeded = succeeded;
            this.exhausted = exhausted;
            this.packets = packets;
        }

        /**
         * @param exhausted true when the fetch got fewer packets than asked, so nothing waits
         */
        public static FetchedResult succeededResult(boolean exhausted, List<SyncMessagePacket> packets) {
            return new FetchedResult(true, exhausted, packets);
        }

        public static FetchedResult failedResult() {
            return new FetchedResult(false, true, Collections.<SyncMessagePacket>emptyList());
        }
    }

    /**
     * Read through duplicate(), changed by update() with a changed duplicate.
     */
    public static class FlowControlParameters {
        private int minSendIntervalMillis = 1000;
        private int maxSendIntervalMillis = 10000;
        private int maxRetryBackoffMillis = 100000;
        private int messageCountPerRequest = 100;
        private int maxWaitToBeGetSize = 10000;

        public synchronized FlowControlParameters duplicate() {
            FlowControlParameters copy = new FlowControlParameters();
            copy.update(this);
            return copy;
        }

        public synchronized void update(FlowControlParameters other) {
            minSendIntervalMillis = other.minSendIntervalMillis;
            maxSendIntervalMillis = other.maxSendIntervalMillis;
            maxRetryBackoffMillis = other.maxRetryBackoffMillis;
            messageCountPerRequest = other.messageCountPerRequest;
            maxWaitToBeGetSize = other.maxWaitToBeGetSize;
        }

        public void setMinSendIntervalMillis(int minSendIntervalMillis) {
            this.minSendIntervalMillis = minSendIntervalMillis;
        }

        public void setMaxSendIntervalMillis(int maxSendIntervalMillis) {
            this.maxSendIntervalMillis = maxSendIntervalMillis;
        }

        public void setMaxRetryBackoffMillis(int maxRetryBackoffMillis) {
            this.maxRetryBackoffMillis = maxRetryBackoffMillis;
        }

        /**
         * How many keys may wait to be fetched at once; more are not taken.
         */
        public int getMaxWaitToBeGetSize() {
            return maxWaitToBeGetSize;
        }
    }

    private final Thread thread;
    private final CacheApplier cacheApplier;
    private final FlowControlParameters flowControlParameters = new FlowControlParameters();
    private volatile boolean running = true;

    protected AbstractRefresher(String name, CacheApplier cacheApplier) {
        this.cacheApplier = cacheApplier;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, name);
        thread.setDaemon(true);
    }

    /**
     * Fetches at most messageCountToRequest packets; reports a failure as failedResult.
     */
    protected abstract FetchedResult tryFetch(int messageCountToRequest);

    public FlowControlParameters getFlowControlParameters() {
        return flowControlParameters;
    }

    public void start() {
        thread.start();
    }

    public void shutdown() throws InterruptedException {
        running = false;
        thread.interrupt();
        thread.join();
    }

    private void loop() {
        long backoffMillis = 0;
        while (running) {
            FlowControlParameters parameters = flowControlParameters.duplicate();
            FetchedResult result;
            try {
                result = tryFetch(parameters.messageCountPerRequest);
            } catch (RuntimeException e) {
                logger.warn("{} fetch failed", thread.getName(), e);
                result = FetchedResult.failedResult();
            }
            long waitMillis;
            if (!result.succeeded) {
                backoffMillis = Math.min(Math.max(backoffMillis * 2, parameters.maxSendIntervalMillis),
                        parameters.maxRetryBackoffMillis);
                waitMillis = backoffMillis;
            } else {
                backoffMillis = 0;
                for (SyncMessagePacket packet : result.packets) {
                    try {
                        cacheApplier.applyIfPossible(packet);
                    } catch (RuntimeException e) {
                        logger.warn("{} could not apply sync message {}", thread.getName(), packet.getHeader(), e);
                    }
                }
                waitMillis = result.exhausted ? parameters.minSendIntervalMillis : 0;
            }
            try {
                Thread.sleep(waitMillis);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
