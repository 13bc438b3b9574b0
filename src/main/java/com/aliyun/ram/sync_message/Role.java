package com.aliyun.ram.sync_message;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A RAM role, found by its account and name.
 */
public class Role extends SyncMessageObject {
    @JsonProperty("IsServiceLinkedRole")
    private boolean serviceLinkedRole;

    public boolean isServiceLinkedRole() {
        return serviceLinkedRole;
    }
}
