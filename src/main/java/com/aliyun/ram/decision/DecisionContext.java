package com.aliyun.ram.decision;

import com.aliyun.ram.evaluator.PreparedPolicyDocument;
import com.aliyun.ram.sync_message.SyncMessageObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mutable holder that resolvers fill and Evaluator reads. Getters hand out the live internal
 * collections, so changes through them change the context.
 */
public class DecisionContext {
    /**
     * Two-level map from entity type (an AttachedEntityNames value) to entity id to policy set.
     * Evaluator accepts at most one id for the token, user and role types.
     */
    private Map<String, Map<String, AttachedPolicySet>> policySetMap = new HashMap<>();
    private Map<String, String> authRequestAmending = new HashMap<>();
    private Map<String, PreparedPolicyDocument> preparedPolicyDocumentsByKeys = new HashMap<>();
    private Map<String, SyncMessageObject> relevantSyncMessages = new HashMap<>();
    private Set<EvaluationFlag> evaluationFlags = new HashSet<>();

    /**
     * used by the Resolvers to add PolicyIdentifier of the DecisionContext
     * @param attachedEntityType AttachedEntityType defined in AttachedEntityNames
     * @param attachedEntityId EntityId of the AttachedEntity
     * @param policyIdentifier PolicyIdentifier of one policy of the AttachedPolicySet
     */
    public void addPolicyIdentifier(String attachedEntityType, String attachedEntityId, PolicyIdentifier policyIdentifier) {
        // The inner map and the set are created on first use. Adding the same identifier twice
        // lists it twice, and it is then evaluated twice.
        Map<String, AttachedPolicySet> subMap = policySetMap.get(attachedEntityType);
        if (subMap == null) {
            subMap = new HashMap<>();
            policySetMap.put(attachedEntityType, subMap);
        }
        AttachedPolicySet policySet = subMap.get(attachedEntityId);
        if (policySet == null) {
            policySet = new AttachedPolicySet(attachedEntityType, attachedEntityId);
            subMap.put(attachedEntityId, policySet);
        }
        policySet.getPolicies().add(policyIdentifier);
    }

    /**
     * get all entityTypes of this DecisionContext
     * @return Collection<String> any item of AttachedEntityNames
     */
    public Collection<String> getAllPolicyAttachedEntityTypes() {
        // Live key view; adding policies while iterating it fails with
        // ConcurrentModificationException.
        return policySetMap.keySet();
    }

    /**
     * get entityIds by given entityType
     * @param attachedEntityType any item of AttachedEntityNames
     * @return entityIds belong to the entityType
     */
    public Collection<String> getAllPolicyAttachedEntityIdsByType(String attachedEntityType) {
        Map<String, AttachedPolicySet> subMap = policySetMap.get(attachedEntityType);
        if (subMap == null) {
            // An unknown type gives an empty collection, so callers can test isEmpty() without a
            // null check; getPolicySetByAttachedEntity returns null instead.
            return Collections.emptyList();
        }
        return subMap.keySet();
    }

    /**
     * get PolicySet which attached to the Entity
     * @param attachedEntityType entity type
     * @param attachedEntityId entity id
     * @return PolicySet which attached to the Entity
     */
    public AttachedPolicySet getPolicySetByAttachedEntity(String attachedEntityType, String attachedEntityId) {
        Map<String, AttachedPolicySet> subMap = policySetMap.get(attachedEntityType);
        if (subMap == null) {
            return null;
        }
        return subMap.get(attachedEntityId);
    }

    /**
     * helper function to get all PolicySets of this DecisionContext
     * @return PolicySets of this DecisionContext
     */
    public List<AttachedPolicySet> getAllAttachedPolicySets() {
        // Order follows HashMap iteration, so it is unspecified and need not match insertion
        // order.
        ArrayList<AttachedPolicySet> allPolicySets = new ArrayList<>();
        Collection<Map<String, AttachedPolicySet>> subMaps = policySetMap.values();
        for (Map<String, AttachedPolicySet> subMap : subMaps) {
            allPolicySets.addAll(subMap.values());
        }
        return allPolicySets;
    }

    /**
     * retrieve the AuthRequestAmending
     * @return AuthRequest to be amended
     */
    public Map<String, String> getAuthRequestAmending() {
        return authRequestAmending;
    }

    /**
     * retrieve the PreparedPolicyDocuments map
     * @return map which has policyKey as key, PreparedPolicyDocument as value
     */
    public Map<String, PreparedPolicyDocument> getPreparedPolicyDocuments() {
        return preparedPolicyDocumentsByKeys;
    }

    public Map<String, SyncMessageObject> getRelevantSyncMessages() {
        return relevantSyncMessages;
    }

    public Set<EvaluationFlag> getEvaluationFlags() {
        return evaluationFlags;
    }

    public List<String> getEvaluationFlagsAsText() {
        // Order follows HashSet iteration, not the flag declaration order.
        ArrayList<String> flagsNames = new ArrayList<>(evaluationFlags.size());
        for (EvaluationFlag flag : evaluationFlags) {
            flagsNames.add(flag.name());
        }
        return flagsNames;
    }
}
