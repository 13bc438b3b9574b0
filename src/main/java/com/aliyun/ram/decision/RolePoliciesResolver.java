package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.SyncMessageTypeNames;

/**
 * The policies attached to a RAM role, found by its id, in an account's scope or in a resource
 * group's scope.
 */
public class RolePoliciesResolver extends PolicyRelationsResolver {

    /**
     * @param scopeId the account id, or with rgScope the resource group id
     */
    public RolePoliciesResolver(String scopeId, String roleId, boolean rgScope) {
        super(SyncMessageTypeNames.key(SyncMessageTypeNames.RolePolicies, scopeId, roleId),
                rgScope ? AttachedEntityNames.RamRoleForRgScope : AttachedEntityNames.RamRole,
                roleId, SyncMessageTypeNames.Policy);
    }
}
