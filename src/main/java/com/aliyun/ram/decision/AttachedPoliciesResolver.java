/*
 * Looks up the policy messages named by getKeys for one entity. Each policy found is recorded in
 * the DecisionContext twice: as an identifier under the entity, and as its prepared document under
 * the message key. getKeys and resolve both derive keys through keyOf, so every lookup matches a
 * requested key. No further resolvers are returned, so this ends its branch.
 */
package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.PolicyRelations.AttachedPolicy;
import com.aliyun.ram.sync_message.RamPolicy;
import com.aliyun.ram.sync_message.SyncMessageObject;
import com.aliyun.ram.sync_message.SyncMessageTypeNames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Adds the policies attached to one entity to the context, each with its prepared document. A
 * policy whose message is gone is left out.
 */
class AttachedPoliciesResolver implements Resolver {
    private final String attachedEntityType;
    private final String attachedEntityId;
    /**
     * SyncMessageTypeNames.Policy or ControlPolicy.
     */
    private final String policyType;
    private final List<AttachedPolicy> policies;

    AttachedPoliciesResolver(String attachedEntityType, String attachedEntityId, String policyType, List<AttachedPolicy> policies) {
        this.attachedEntityType = attachedEntityType;
        this.attachedEntityId = attachedEntityId;
        this.policyType = policyType;
        this.policies = policies;
    }

    private String keyOf(AttachedPolicy policy) {
        return SyncMessageTypeNames.key(policyType, policy.getPolicyId());
    }

    @Override
    public List<String> getKeys() {
        List<String> keys = new ArrayList<>();
        for (AttachedPolicy policy : policies) {
            keys.add(keyOf(policy));
        }
        return keys;
    }

    @Override
    public List<Resolver> resolve(Map<String, SyncMessageObject> messages, DecisionContext context) {
        for (AttachedPolicy policy : policies) {
            String key = keyOf(policy);
            SyncMessageObject message = messages.get(key);
            // A key missing from the map, or marked nonexistent, skips only that policy; the rest
            // are still added.
            if (message == null || message.isNonexistent()) {
                continue;
            }
            context.addPolicyIdentifier(attachedEntityType, attachedEntityId, new PolicyIdentifier(
                    policy.getPolicyId(), policy.getPolicyType(), policy.getPolicyName(), policy.getDefaultVersion(), key));
            // Documents are keyed by message key, so a policy attached to two entities fills one
            // shared entry.
            context.getPreparedPolicyDocuments().put(key, ((RamPolicy) message).getPreparedPolicyDocument());
        }
        return Collections.emptyList();
    }
}
