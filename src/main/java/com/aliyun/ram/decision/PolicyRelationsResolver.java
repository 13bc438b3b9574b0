package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.PolicyRelations;
import com.aliyun.ram.sync_message.SyncMessageObject;

import java.util.Collections;
import java.util.List;

/**
 * Reads which policies are attached to one entity and hands them to an AttachedPoliciesResolver.
 * An entity without the message has none.
 */
class PolicyRelationsResolver extends SingleKeyResolver {
    private final String attachedEntityType;
    private final String attachedEntityId;
    private final String policyType;

    PolicyRelationsResolver(String key, String attachedEntityType, String attachedEntityId, String policyType) {
        super(key);
        this.attachedEntityType = attachedEntityType;
        this.attachedEntityId = attachedEntityId;
        this.policyType = policyType;
    }

    @Override
    List<Resolver> resolve(SyncMessageObject message, DecisionContext context) {
        return Collections.<Resolver>singletonList(new AttachedPoliciesResolver(
                attachedEntityType, attachedEntityId, policyType, ((PolicyRelations) message).getPolicies()));
    }
}
