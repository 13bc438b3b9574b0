/*
 * Immutable description of one policy attached to an entity. Jackson writes id, type, name and
 * version under capitalized names, for example inside DecisionReport policy sets and matches.
 * syncMessageKey is the lookup key Evaluator uses to find the policy's prepared document in
 * DecisionContext.
 */
package com.aliyun.ram.decision;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PolicyIdentifier {

    /**
     * policy identifier
     */
    @JsonProperty("Id")
    private final String id;

    /**
     * policy type
     */
    @JsonProperty("Type")
    private final String type;

    /**
     * policy name
     */
    @JsonProperty("Name")
    private final String name;

    /**
     * policy version
     */
    @JsonProperty("Version")
    private final String version;

    /**
     * Excluded from JSON output, so reports show the policy's identity but not this lookup key.
     */
    @JsonIgnore
    private final String syncMessageKey;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getSyncMessageKey() {
        return syncMessageKey;
    }

    public PolicyIdentifier(String id, String type, String name, String version, String syncMessageKey) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.version = version;
        this.syncMessageKey = syncMessageKey;
    }
}
