package com.aliyun.ram.decision;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The policies attached to one entity, such as a user, group, role or control-policy target. The
 * list is live, so DecisionContext adds to it through getPolicies.
 */
public class AttachedPolicySet {
    @JsonProperty("AttachedEntityType")
    private final String attachedEntityType;

    @JsonProperty("AttachedEntityId")
    private final String attachedEntityId;

    @JsonProperty("Policies")
    private final List<PolicyIdentifier> policies = new ArrayList<>();

    public AttachedPolicySet(String attachedEntityType, String attachedEntityId) {
        this.attachedEntityType = attachedEntityType;
        this.attachedEntityId = attachedEntityId;
    }

    public String getAttachedEntityType() {
        return attachedEntityType;
    }

    public String getAttachedEntityId() {
        return attachedEntityId;
    }

    public List<PolicyIdentifier> getPolicies() {
        return policies;
    }
}
