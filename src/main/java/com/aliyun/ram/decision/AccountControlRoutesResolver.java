package com.aliyun.ram.decision;

import com.aliyun.ram.sync_message.AccountControlRoutes;
import com.aliyun.ram.sync_message.SyncMessageObject;
import com.aliyun.ram.sync_message.SyncMessageTypeNames;

import java.util.ArrayList;
import java.util.List;

/**
 * The control-policy targets that govern an account and the control policies attached to each.
 * An account without routes is governed by none.
 */
public class AccountControlRoutesResolver extends SingleKeyResolver {

    public AccountControlRoutesResolver(String accountId) {
        super(SyncMessageTypeNames.key(SyncMessageTypeNames.AccountControlRoutes, accountId));
    }

    @Override
    List<Resolver> resolve(SyncMessageObject message, DecisionContext context) {
        List<Resolver> next = new ArrayList<>();
        for (String targetId : ((AccountControlRoutes) message).getTargets()) {
            next.add(new PolicyRelationsResolver(
                    SyncMessageTypeNames.key(SyncMessageTypeNames.TargetControlPolicies, targetId),
                    AttachedEntityNames.ControlPolicyTarget, targetId, SyncMessageTypeNames.ControlPolicy));
        }
        return next;
    }
}
