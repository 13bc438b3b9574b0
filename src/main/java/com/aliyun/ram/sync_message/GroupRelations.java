package com.aliyun.ram.sync_message;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the groups a user belongs to.
 */
public class GroupRelations extends SyncMessageObject {
    @JsonProperty("Groups")
    private List<String> groups = new ArrayList<>();

    public List<String> getGroups() {
        return groups;
    }
}
