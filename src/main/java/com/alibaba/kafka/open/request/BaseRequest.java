/*
 * Holds the instance id, read and written through a plain getter and setter.
 */
package com.alibaba.kafka.open.request;

/**
 * Fields every console request carries.
 */
public class BaseRequest {

    private String instanceId;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
