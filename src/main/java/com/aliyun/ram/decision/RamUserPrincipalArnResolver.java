package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.SyncMessageObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A RAM user is no role: sets acs:PrincipalARN of the control-policy request to the empty string,
 * so a value the caller put in the request cannot pass for a role's ARN, and a condition that
 * spares named roles still holds for the user.
 */
public class RamUserPrincipalArnResolver implements Resolver {

    @Override
    public List<String> getKeys() {
        return Collections.emptyList();
    }

    @Override
    public List<Resolver> resolve(Map<String, SyncMessageObject> messages, DecisionContext context) {
        context.getAuthRequestAmending().put("acs:PrincipalARN", "");
        return Collections.emptyList();
    }
}
