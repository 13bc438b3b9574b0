/*
 * Maps the RAM slave's reply holding one page of sync message packets for a version range.
 */
package com.aliyun.ram.ramslave;

import com.aliyun.ram.sync_message.SyncMessagePacket;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The RAM slave's answer to GetSyncMessagesRangeV2, oldest version first.
 */
public class GetSyncMessagesRangeV2Response {
    /**
     * Defaults to an empty list, which the refresher treats as no progress.
     */
    @JsonProperty("SyncMessages")
    private List<SyncMessagePacket> syncMessages = new ArrayList<>();

    public List<SyncMessagePacket> getSyncMessages() {
        return syncMessages;
    }
}
