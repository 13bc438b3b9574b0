package com.aliyun.ram.sync_message;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The control-policy targets that govern an account, such as its folders up to the root and the
 * account itself. A request must be allowed by the control policies of every target.
 */
public class AccountControlRoutes extends SyncMessageObject {
    @JsonProperty("Targets")
    private List<String> targets = new ArrayList<>();

    public List<String> getTargets() {
        return targets;
    }
}
