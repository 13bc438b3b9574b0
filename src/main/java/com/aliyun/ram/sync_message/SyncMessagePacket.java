package com.aliyun.ram.sync_message;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A sync message as the RAM slave sends it: the header and the value as JSON text.
 */
public class SyncMessagePacket {
    @JsonProperty("Header")
    private SyncMessageHeader header;

    @JsonProperty("Value")
    private String value;

    public SyncMessagePacket() {
    }

    public SyncMessagePacket(SyncMessageHeader header, String value) {
        this.header = header;
        this.value = value;
    }

    public SyncMessageHeader getHeader() {
        return header;
    }

    public String getValue() {
        return value;
    }

    /**
     * False when the key has no message, so the value is not to be decoded.
     */
    @JsonIgnore
    public boolean isValid() {
        return header != null && SyncMessageHeader.STATUS_VALID.equals(header.getStatus());
    }
}
