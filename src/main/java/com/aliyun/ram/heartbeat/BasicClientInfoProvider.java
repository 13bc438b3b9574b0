/*
 * Copies five fields of the BasicClientInfo given at construction (instance id, host name, host
 * IP, SDK release and service names) into the Header section of a new FeedbackInfo.
 */
package com.aliyun.ram.heartbeat;

import com.aliyun.ram.BasicClientInfo;

/**
 * The "Header" section of each heartbeat: who sends it.
 */
public class BasicClientInfoProvider implements FeedbackInfoProvider {
    private final BasicClientInfo basicClientInfo;

    public BasicClientInfoProvider(BasicClientInfo basicClientInfo) {
        this.basicClientInfo = basicClientInfo;
    }

    @Override
    public FeedbackInfo getFeedbackInfo() {
        // A new FeedbackInfo is built on each call, so a caller that merges into or changes it
        // does not alter the next heartbeat.
        FeedbackInfo fb = new FeedbackInfo();
        fb.putString(FeedbackFieldNames.Header, FeedbackFieldNames.InstanceId, basicClientInfo.getInstanceId());
        fb.putString(FeedbackFieldNames.Header, FeedbackFieldNames.HostName, basicClientInfo.getHostName());
        fb.putString(FeedbackFieldNames.Header, FeedbackFieldNames.HostIp, basicClientInfo.getHostIp());
        fb.putString(FeedbackFieldNames.Header, FeedbackFieldNames.SDKRelease, basicClientInfo.getSdkRelease());
        // The service names go in as one string made by String.valueOf, not as a list.
        fb.putString(FeedbackFieldNames.Header, FeedbackFieldNames.ServiceList,
                String.valueOf(basicClientInfo.getServiceNames()));
        return fb;
    }
}
