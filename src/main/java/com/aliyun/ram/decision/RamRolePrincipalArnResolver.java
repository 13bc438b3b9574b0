package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.SyncMessageObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Sets acs:PrincipalARN of the control-policy request to the role's ARN,
 * acs:ram::{accountId}:role/{roleName}, so control policies can name the roles they spare.
 */
public class RamRolePrincipalArnResolver implements Resolver {
    private final String accountId;
    private final String roleName;

    public RamRolePrincipalArnResolver(String accountId, String roleName) {
        this.accountId = accountId;
        this.roleName = roleName;
    }

    @Override
    public List<String> getKeys() {
        return Collections.emptyList();
    }

    @Override
    public List<Resolver> resolve(Map<String, SyncMessageObject> messages, DecisionContext context) {
        context.getAuthRequestAmending().put("acs:PrincipalARN", "acs:ram::" + accountId + ":role/" + roleName);
        return Collections.emptyList();
    }
}
