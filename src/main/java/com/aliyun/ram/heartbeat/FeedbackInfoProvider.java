package com.aliyun.ram.heartbeat;

/**
 * Gives its part of each heartbeat's feedback.
 */
public interface FeedbackInfoProvider {

    FeedbackInfo getFeedbackInfo();
}
