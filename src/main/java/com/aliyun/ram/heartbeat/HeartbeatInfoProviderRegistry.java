/*
 * Gathers what each heartbeat carries from the feedback providers and error loggers added here.
 * Each heartbeat merges one feedback object from every provider and drains every logger's kept
 * errors into a single list. Both lists are copy-on-write, so providers can be added while a
 * heartbeat is collecting.
 */
package com.aliyun.ram.heartbeat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a heartbeat is built from: the feedback providers and the error loggers registered here.
 */
public class HeartbeatInfoProviderRegistry {
    /**
     * Iteration runs over a snapshot, so an add during collectFeedbackInfo or collectErrors takes
     * effect from the next heartbeat.
     */
    private final List<FeedbackInfoProvider> feedbackInfoProviders = new CopyOnWriteArrayList<>();
    private final List<RemoteErrorLogger> errorLogProviders = new CopyOnWriteArrayList<>();

    public void addFeedbackInfoProvider(FeedbackInfoProvider provider) {
        feedbackInfoProviders.add(provider);
    }

    public void addErrorLogProvider(RemoteErrorLogger provider) {
        errorLogProviders.add(provider);
    }

    public FeedbackInfo collectFeedbackInfo() {
        FeedbackInfo feedbackInfo = new FeedbackInfo();
        for (FeedbackInfoProvider provider : feedbackInfoProviders) {
            // Providers are merged in the order they were added, into one new FeedbackInfo per
            // call.
            feedbackInfo.putAll(provider.getFeedbackInfo());
        }
        return feedbackInfo;
    }

    public List<Map<String, Object>> collectErrors() {
        List<Map<String, Object>> errors = new ArrayList<>();
        for (RemoteErrorLogger provider : errorLogProviders) {
            // takeErrors empties each logger, so an error is collected into one heartbeat only.
            errors.addAll(provider.takeErrors());
        }
        return errors;
    }
}
