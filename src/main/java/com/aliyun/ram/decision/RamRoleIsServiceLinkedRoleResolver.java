/*
 * Reads a role's sync message and, when the role is service-linked, sets SkipControlPolicyForSLR
 * on the context; it adds no further resolvers either way.
 */
package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.Role;
import com.aliyun.ram.sync_message.SyncMessageObject;
import com.aliyun.ram.sync_message.SyncMessageTypeNames;

import java.util.Collections;
import java.util.List;

/**
 * Flags a service-linked role, so control policies are not applied to it.
 */
public class RamRoleIsServiceLinkedRoleResolver extends SingleKeyResolver {

    public RamRoleIsServiceLinkedRoleResolver(String accountId, String roleName) {
        // The key is built from the role type, account id and role name, so the role is looked up
        // by name rather than by id.
        super(SyncMessageTypeNames.key(SyncMessageTypeNames.Role, accountId, roleName));
    }

    @Override
    List<Resolver> resolve(SyncMessageObject message, DecisionContext context) {
        if (((Role) message).isServiceLinkedRole()) {
            context.getEvaluationFlags().add(EvaluationFlag.SkipControlPolicyForSLR);
        }
        return Collections.emptyList();
    }
}
