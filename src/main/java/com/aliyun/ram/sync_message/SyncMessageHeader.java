package com.aliyun.ram.sync_message;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Key, version, status and type of one sync message. The version grows with every change of any
 * message, so a higher version of a key is the newer message.
 */
public class SyncMessageHeader {
    /**
     * The message exists; any other status, such as "Nonexistent", means the key has none.
     */
    public static final String STATUS_VALID = "Valid";

    @JsonProperty("Key")
    private String key;

    @JsonProperty("Version")
    private long version;

    @JsonProperty("Status")
    private String status;

    @JsonProperty("Type")
    private String type;

    public SyncMessageHeader() {
    }

    public SyncMessageHeader(SyncMessageHeader other) {
        this.key = other.key;
        this.version = other.version;
        this.status = other.status;
        this.type = other.type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "{key: " + key + ", version: " + version + ", status: " + status + ", type: " + type + "}";
    }
}
