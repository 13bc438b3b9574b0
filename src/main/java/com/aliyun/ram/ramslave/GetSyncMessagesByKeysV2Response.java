/*
 * Maps the RAM slave's reply listing the sync message packets for the keys asked.
 */
package com.aliyun.ram.ramslave;

import com.aliyun.ram.sync_message.SyncMessagePacket;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The RAM slave's answer to GetSyncMessagesByKeysV2 and GetSyncMessagesByKeysLEV2.
 */
public class GetSyncMessagesByKeysV2Response {
    /**
     * The empty default stays when the reply has no SyncMessages field, so callers can iterate
     * without a null check.
     */
    @JsonProperty("SyncMessages")
    private List<SyncMessagePacket> syncMessages = new ArrayList<>();

    public List<SyncMessagePacket> getSyncMessages() {
        return syncMessages;
    }
}
