/*
 * Collects a JSON-serializable record of one authorization decision: the request and its
 * amendments, the policy sets considered, the sync messages behind them, the policies that matched
 * and the evaluation flags. The collection fields are final and are handed out through their
 * getters, so callers fill the report by mutating the returned lists and maps. Evaluator, for
 * example, appends a MatchInfo for each policy that allowed or explicitly denied. toString renders
 * the whole report with Jackson under the @JsonProperty names, and the nested classes are
 * immutable value holders serialized the same way.
 */
package com.aliyun.ram.decision;

import com.aliyun.ram.common.JacksonObjectMapperFactory;
import com.aliyun.ram.sync_message.SyncMessageHeader;
import com.aliyun.ram.sync_message.SyncMessageObject;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DecisionReport {
    /**
     * Default for docVersion, so a report carries this schema version unless setDocVersion
     * replaces it.
     */
    public static final String DOC_VERSION = "1";

    @JsonProperty("DocVersion")
    private String docVersion = DOC_VERSION;

    @JsonProperty("EngineVersion")
    private String engineVersion;

    @JsonProperty("ServiceList")
    private List<String> serviceList;

    @JsonProperty("PrincipalInfo")
    private PrincipalInfo principalInfo;

    @JsonProperty("AuthRequest")
    private final Map<String, String> authRequest = new HashMap<>();

    @JsonProperty("AuthRequestAmending")
    private final Map<String, String> authRequestAmending = new HashMap<>();

    @JsonProperty("PolicySets")
    private final List<AttachedPolicySet> policySets = new LinkedList<>();

    @JsonProperty("SyncMessages")
    private final List<SyncMessageInfo> syncMessages = new LinkedList<>();

    @JsonProperty("MatchedPolicies")
    private final List<MatchInfo> matchedPolicies = new LinkedList<>();

    @JsonProperty("EvaluationFlags")
    private final List<String> evaluationFlags = new LinkedList<>();

    public String getDocVersion() {
        return docVersion;
    }

    public void setDocVersion(String docVersion) {
        this.docVersion = docVersion;
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public List<String> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<String> serviceList) {
        this.serviceList = serviceList;
    }

    public void setPrincipalInfo(PrincipalInfo principalInfo) {
        this.principalInfo = principalInfo;
    }

    public PrincipalInfo getPrincipalInfo() {
        return principalInfo;
    }

    public Map<String, String> getAuthRequest() {
        return authRequest;
    }

    public Map<String, String> getAuthRequestAmending() {
        return authRequestAmending;
    }

    public List<AttachedPolicySet> getPolicySets() {
        return policySets;
    }

    public List<SyncMessageInfo> getSyncMessages() {
        return syncMessages;
    }

    /**
     * Keeps only each message's header key, version and status, appended in the map's iteration
     * order. The map keys themselves are not recorded, and a null value in the map would raise a
     * NullPointerException.
     */
    public void addAllSyncMessages(Map<String, SyncMessageObject> syncMessages) {
        for (Map.Entry<String, SyncMessageObject> entry : syncMessages.entrySet()) {
            SyncMessageHeader header = entry.getValue().getHeader();
            this.syncMessages.add(new SyncMessageInfo(header.getKey(), header.getVersion(), header.getStatus()));
        }
    }

    public List<MatchInfo> getMatchedPolicies() {
        return matchedPolicies;
    }

    public List<String> getEvaluationFlags() {
        return evaluationFlags;
    }

    @Override
    public String toString() {
        // A new mapper is created on every call. A serialization failure is rethrown as an
        // unchecked IllegalArgumentException with the Jackson error as its cause, so callers never
        // receive a partial string.
        ObjectMapper mapper = JacksonObjectMapperFactory.create();
        try {
            return mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("DecisionReport toString() error", e);
        }
    }

    /**
     * Holds the principal's owner id, principal id and session name exactly as given; all three
     * are final.
     */
    public static class PrincipalInfo {
        @JsonProperty("PrincipalOwnerId")
        private final String principalOwnerId;

        @JsonProperty("PrincipalId")
        private final String principalId;

        @JsonProperty("SessionName")
        private final String sessionName;

        public String getPrincipalOwnerId() {
            return principalOwnerId;
        }

        public String getPrincipalId() {
            return principalId;
        }

        public String getSessionName() {
            return sessionName;
        }

        /**
         * Two-argument form for principals without a session: sessionName becomes the empty
         * string, so it is never null.
         */
        public PrincipalInfo(String principalOwnerId, String principalId) {
            this(principalOwnerId, principalId, "");
        }

        public PrincipalInfo(String principalOwnerId, String principalId, String sessionName) {
            this.principalOwnerId = principalOwnerId;
            this.principalId = principalId;
            this.sessionName = sessionName;
        }
    }

    /**
     * Header summary of one sync message, built by addAllSyncMessages.
     */
    public static class SyncMessageInfo {
        @JsonProperty("Key")
        private final String key;

        /**
         * A primitive long, so the version always serializes as a number and cannot be absent.
         */
        @JsonProperty("Version")
        private final long version;

        @JsonProperty("Status")
        private final String status;

        public String getKey() {
            return key;
        }

        public long getVersion() {
            return version;
        }

        public String getStatus() {
            return status;
        }

        public SyncMessageInfo(String key, long version, String status) {
            this.key = key;
            this.version = version;
            this.status = status;
        }
    }

    /**
     * One matched policy: the type and id of the entity it is attached to, the policy itself, the
     * effect name and the index of the statement that matched.
     */
    public static class MatchInfo {
        @JsonProperty("AttachedEntityType")
        private final String attachedEntityType;

        @JsonProperty("AttachedEntityId")
        private final String attachedEntityId;

        @JsonProperty("Policy")
        private final PolicyIdentifier policyIdentifier;

        /**
         * Holds Effect.name() as passed by Evaluator, which records only ALLOW and EXPLICIT_DENY
         * matches.
         */
        @JsonProperty("Effect")
        private final String effect;

        /**
         * Taken from PolicyEvaluator.Result.getMatchedStatementIndex() and locates the matching
         * statement inside the policy document.
         */
        @JsonProperty("StatementIndex")
        private final int statementIndex;

        public String getAttachedEntityType() {
            return attachedEntityType;
        }

        public String getAttachedEntityId() {
            return attachedEntityId;
        }

        public PolicyIdentifier getPolicyIdentifier() {
            return policyIdentifier;
        }

        public String getEffect() {
            return effect;
        }

        public int getStatementIndex() {
            return statementIndex;
        }

        public MatchInfo(String attachedEntityType, String attachedEntityId, PolicyIdentifier policyIdentifier, String effect, int statementIndex) {
            this.attachedEntityType = attachedEntityType;
            this.attachedEntityId = attachedEntityId;
            this.policyIdentifier = policyIdentifier;
            this.effect = effect;
            this.statementIndex = statementIndex;
        }
    }
}
