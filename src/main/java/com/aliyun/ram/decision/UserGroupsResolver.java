package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.GroupRelations;
import com.aliyun.ram.sync_message.SyncMessageObject;
import com.aliyun.ram.sync_message.SyncMessageTypeNames;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of a RAM user and the policies attached to each, in an account's scope or in a
 * resource group's scope.
 */
public class UserGroupsResolver extends SingleKeyResolver {
    private final String scopeId;
    private final boolean rgScope;

    /**
     * @param scopeId the account id, or with rgScope the resource group id
     */
    public UserGroupsResolver(String scopeId, String userId, boolean rgScope) {
        super(SyncMessageTypeNames.key(SyncMessageTypeNames.UserGroups, scopeId, userId));
        this.scopeId = scopeId;
        this.rgScope = rgScope;
    }

    @Override
    List<Resolver> resolve(SyncMessageObject message, DecisionContext context) {
        List<Resolver> next = new ArrayList<>();
        for (String groupId : ((GroupRelations) message).getGroups()) {
            next.add(new PolicyRelationsResolver(
                    SyncMessageTypeNames.key(SyncMessageTypeNames.GroupPolicies, scopeId, groupId),
                    rgScope ? AttachedEntityNames.RamGroupForRgScope : AttachedEntityNames.RamGroup,
                    groupId, SyncMessageTypeNames.Policy));
        }
        return next;
    }
}
