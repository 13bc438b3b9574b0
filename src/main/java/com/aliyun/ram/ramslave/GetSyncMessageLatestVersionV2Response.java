/*
 * Maps the RAM slave's reply carrying the newest sync message version.
 */
package com.aliyun.ram.ramslave;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The RAM slave's answer to GetSyncMessageLatestVersionV2.
 */
public class GetSyncMessageLatestVersionV2Response {
    /**
     * A reply without LatestVersion leaves the primitive at 0.
     */
    @JsonProperty("LatestVersion")
    private long latestVersion;

    public long getLatestVersion() {
        return latestVersion;
    }
}
