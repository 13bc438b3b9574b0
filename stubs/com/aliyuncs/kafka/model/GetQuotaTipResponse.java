/*
 * Stand-in response: how many consumer groups a destination instance may hold and holds.
 */
package com.aliyuncs.kafka.model;

import com.aliyuncs.AcsResponse;

public class GetQuotaTipResponse extends AcsResponse {

    private final int groupQuota;
    private final int groupUsed;

    public GetQuotaTipResponse(int groupQuota, int groupUsed) {
        this.groupQuota = groupQuota;
        this.groupUsed = groupUsed;
    }

    public int getGroupQuota() {
        return groupQuota;
    }

    public int getGroupUsed() {
        return groupUsed;
    }

    public int getGroupLeft() {
        return groupQuota - groupUsed;
    }
}
