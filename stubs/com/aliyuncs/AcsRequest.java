/*
 * Stand-in for a cloud API request against one destination Kafka instance; see IAcsClient.
 */
package com.aliyuncs;

public abstract class AcsRequest<T extends AcsResponse> {

    private String regionId;
    private String instanceId;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
