package com.aliyun.ram.sync_message;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A decoded sync message. This class itself stands for a key without a message; the value classes
 * that PacketCodec maps by type extend it.
 */
public class SyncMessageObject {
    @JsonIgnore
    private SyncMessageHeader header;

    public SyncMessageObject() {
    }

    public SyncMessageObject(SyncMessageHeader header) {
        this.header = header;
    }

    @JsonIgnore
    public SyncMessageHeader getHeader() {
        return header;
    }

    @JsonIgnore
    public void setHeader(SyncMessageHeader header) {
        this.header = header;
    }

    @JsonIgnore
    public boolean isNonexistent() {
        return !SyncMessageHeader.STATUS_VALID.equals(header.getStatus());
    }
}
