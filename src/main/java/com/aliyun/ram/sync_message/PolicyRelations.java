package com.aliyun.ram.sync_message;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The policies attached to one user, group or role, in an account's or a resource group's scope.
 * Each policy's document is the Policy message of its id.
 */
public class PolicyRelations extends SyncMessageObject {
    @JsonProperty("Policies")
    private List<AttachedPolicy> policies = new ArrayList<>();

    public List<AttachedPolicy> getPolicies() {
        return policies;
    }

    public static class AttachedPolicy {
        @JsonProperty("PolicyId")
        private String policyId;

        @JsonProperty("PolicyType")
        private String policyType;

        @JsonProperty("PolicyName")
        private String policyName;

        @JsonProperty("DefaultVersion")
        private String defaultVersion;

        public String getPolicyId() {
            return policyId;
        }

        public String getPolicyType() {
            return policyType;
        }

        public String getPolicyName() {
            return policyName;
        }

        public String getDefaultVersion() {
            return defaultVersion;
        }
    }
}
