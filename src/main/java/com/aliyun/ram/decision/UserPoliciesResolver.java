package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.SyncMessageTypeNames;

/**
 * The policies attached to a RAM user in an account's scope, or in a resource group's scope.
 */
public class UserPoliciesResolver extends PolicyRelationsResolver {

    /**
     * @param scopeId the account id, or with rgScope the resource group id
     */
    public UserPoliciesResolver(String scopeId, String userId, boolean rgScope) {
        super(SyncMessageTypeNames.key(SyncMessageTypeNames.UserPolicies, scopeId, userId),
                rgScope ? AttachedEntityNames.RamUserForRgScope : AttachedEntityNames.RamUser,
                userId, SyncMessageTypeNames.Policy);
    }
}
