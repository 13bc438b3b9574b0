/*
 * Sends heartbeats to a HeartbeatClient from a CycleThread, one call per cycle. Each heartbeat
 * gathers feedback from the provider registry, stamps it with the current time in seconds, and
 * serializes both the feedback and the drained errors to JSON. The client gets the two JSON
 * strings, and start must be called before any heartbeat is sent.
 */
package com.aliyun.ram.heartbeat;

import com.aliyun.ram.RamException;
import com.aliyun.ram.common.CycleThread;
import com.aliyun.ram.common.JacksonObjectMapperFactory;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends one heartbeat every cycle from a daemon thread: the registry's feedback and the errors
 * kept since the last one. A failed send is logged, and the next cycle sends again.
 */
public class HeartbeatManager {
    private static Logger logger = LoggerFactory.getLogger(HeartbeatManager.class);

    private final HeartbeatClient client;
    private final CycleThread thread;
    /**
     * Starts as an empty registry, so heartbeats carry only the time header until
     * setProviderRegistry swaps in a filled one.
     */
    private HeartbeatInfoProviderRegistry providerRegistry = new HeartbeatInfoProviderRegistry();

    public HeartbeatManager(HeartbeatClient client, int cycleMillis) {
        this.client = client;
        thread = new CycleThread(HeartbeatManager.class.getName(), cycleMillis, new Runnable() {
            @Override
            public void run() {
                sendHeartbeat();
            }
        });
    }

    /**
     * Takes effect at the next sendHeartbeat call, since each call reads the field afresh.
     */
    public void setProviderRegistry(HeartbeatInfoProviderRegistry providerRegistry) {
        this.providerRegistry = providerRegistry;
    }

    public void start() {
        thread.start();
    }

    public void shutdown() throws InterruptedException {
        thread.shutdown();
    }

    /**
     * Package-private so it can be run once directly, without the cycle thread.
     */
    void sendHeartbeat() {
        FeedbackInfo feedbackInfo = providerRegistry.collectFeedbackInfo();
        // Seconds come from integer division, for example 1700000123456 ms gives 1700000123.
        feedbackInfo.putLong(FeedbackFieldNames.Header, FeedbackFieldNames.NowTimeSeconds,
                System.currentTimeMillis() / 1000);
        ObjectMapper mapper = JacksonObjectMapperFactory.create();
        try {
            // Arguments are evaluated left to right, so if the feedback fails to serialize the
            // errors are never taken and stay kept for the next cycle. Once taken, they are not
            // sent again whether or not this send succeeds.
            client.heartbeat(mapper.writeValueAsString(feedbackInfo),
                    mapper.writeValueAsString(providerRegistry.collectErrors()));
        } catch (RamException e) {
            logger.warn("send heartbeat failed", e);
        } catch (JsonProcessingException e) {
            logger.warn("serialize heartbeat failed", e);
        }
    }
}
