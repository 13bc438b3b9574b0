/*
 * Decides one authorization request against the policy sets gathered in a DecisionContext and
 * returns an Effect. When a DecisionReport is supplied, it also records every allowing or
 * explicitly denying match there. evaluate() runs four stages in a fixed order: control policies,
 * the token policy, account-scope RAM policies, then RgScope RAM policies. Each stage calls
 * evaluateMultiPolicySets, which looks up each policy's prepared document in the context and asks
 * a PolicyEvaluator for its effect. Control policies see a copy of the request amended from the
 * context; every other stage sees the request as given.
 */
package com.aliyun.ram.decision;

import com.aliyun.ram.RamException;
import com.aliyun.ram.evaluator.PolicyEvaluator;
import com.aliyun.ram.evaluator.PolicyEvaluator.Effect;
import com.aliyun.ram.evaluator.PreparedPolicyDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Evaluator {
    private final Map<String, String> authRequest;
    private final DecisionContext context;
    private final DecisionReport decisionReport;
    private final PolicyEvaluator policyEvaluator;

    /**
     * Used only for control policies. The constructor replaces this initial map with a copy of
     * authRequest, so amendments never touch the caller's map.
     */
    private Map<String, String> authRequestForControlPolicy = new HashMap<>();

    public Evaluator(Map<String, String> authRequest, DecisionContext decisionContext) {
        this(authRequest, decisionContext, null);
    }

    public Evaluator(Map<String, String> authRequest, DecisionContext decisionContext, DecisionReport decisionReport) {
        this.authRequest = authRequest;
        this.authRequestForControlPolicy = new HashMap<>(authRequest);
        this.context = decisionContext;
        this.decisionReport = decisionReport;
        this.policyEvaluator = new PolicyEvaluator();
        // Must run after context is assigned, because the amendment values are read from
        // context.getAuthRequestAmending().
        prepareAuthRequest();
    }

    /**
     * evaluate the DecisionContext with given AuthRequest
     * @return the Effect
     * @throws RamException if something goes wrong
     */
    public Effect evaluate() throws RamException {
        Effect effect;

        // evaluateControlPolicies yields only ALLOW or EXPLICIT_DENY, so this check passes every
        // other case on to the next stage.
        effect = evaluateControlPolicies();
        if (Effect.EXPLICIT_DENY.equals(effect)) {
            return effect;
        }

        // Unlike the later stages, an implicit DENY here also ends evaluation. A token policy set
        // that matches nothing gives DENY even if RAM policies would allow.
        effect = evaluateTokenPolicy();
        if (!Effect.ALLOW.equals(effect)) {
            return effect;
        }

        // Only an implicit DENY falls through. For example, account-scope sets that match nothing
        // are followed by the RgScope sets, whose result is returned unchanged.
        effect = evaluateRamPoliciesForAccountScope();
        if (Effect.ALLOW.equals(effect) || Effect.EXPLICIT_DENY.equals(effect)) {
            return effect;
        }

        return evaluateRamPoliciesForRgScope();
    }

    /**
     * Copies a single key from the context's amendments into the given map, overwriting any value
     * the request already had; an absent key leaves the map unchanged.
     */
    private void amendAuthRequestForKeyIfExists(Map<String, String> authRequestToAmend, String key) {
        String value = context.getAuthRequestAmending().get(key);
        if (value != null) {
            authRequestToAmend.put(key, value);
        }
    }

    private void prepareAuthRequest() {
        amendAuthRequestForKeyIfExists(authRequestForControlPolicy, "acs:PrincipalARN");
    }

    private Effect evaluateTokenPolicy() throws RamException {
        Collection<String> pseudoIds = context.getAllPolicyAttachedEntityIdsByType(AttachedEntityNames.TokenPolicy);
        // With no token policy set, this stage imposes no restriction and returns ALLOW. More than
        // one pseudo id raises RamException.
        if (!pseudoIds.isEmpty()) {
            if (pseudoIds.size() != 1) {
                throw new RamException("multiple token pseudoId with attached policy were found while evaluating specific auth request");
            }

            String pseudoId = pseudoIds.iterator().next();
            AttachedPolicySet policySet = context.getPolicySetByAttachedEntity(AttachedEntityNames.TokenPolicy, pseudoId);
            return evaluateMultiPolicySets(authRequest, Collections.singletonList(policySet));
        }
        return Effect.ALLOW;
    }

    protected Effect evaluateControlPolicies() throws RamException {
        if (context.getEvaluationFlags().contains(EvaluationFlag.SkipControlPolicyForSLR)) {
            return Effect.ALLOW;
        }
        Collection<String> targetIds = context.getAllPolicyAttachedEntityIdsByType(AttachedEntityNames.ControlPolicyTarget);
        for (String targetId : targetIds) {
            AttachedPolicySet policySet = context.getPolicySetByAttachedEntity(AttachedEntityNames.ControlPolicyTarget, targetId);
            Effect effect = evaluateMultiPolicySets(authRequestForControlPolicy, Collections.singletonList(policySet));
            // Every target must allow. An implicit DENY from any one target counts as
            // EXPLICIT_DENY, so control policies can only restrict and never grant.
            if (!Effect.ALLOW.equals(effect)) {
                return Effect.EXPLICIT_DENY;
            }
        }
        return Effect.ALLOW;
    }

    protected Effect evaluateRamPoliciesForAccountScope() throws RamException {
        return evaluateGenericRamPolicies(AttachedEntityNames.RamUser, AttachedEntityNames.RamGroup, AttachedEntityNames.RamRole);
    }

    protected Effect evaluateRamPoliciesForRgScope() throws RamException {
        return evaluateGenericRamPolicies(AttachedEntityNames.RamUserForRgScope, AttachedEntityNames.RamGroupForRgScope, AttachedEntityNames.RamRoleForRgScope);
    }

    /**
     * Combines at most one user set, any number of group sets and at most one role set into a
     * single evaluation, so an explicit deny attached to a group overrides an allow attached to
     * the user. Ids come from the context's own keys, so each looked-up set exists.
     */
    protected Effect evaluateGenericRamPolicies(String ramUserEntityName, String ramGroupEntityName, String ramRoleEntityName) throws RamException {
        ArrayList<AttachedPolicySet> policySets = new ArrayList<>();

        Collection<String> userIds = context.getAllPolicyAttachedEntityIdsByType(ramUserEntityName);
        if (!userIds.isEmpty()) {
            // Two or more ids for the user type cannot be decided and raise RamException; the same
            // rule applies to roles below.
            if (userIds.size() != 1) {
                throw new RamException("multiple userIds with attached policy were found while evaluating specific auth request");
            }
            String userId = userIds.iterator().next();
            AttachedPolicySet policySet = context.getPolicySetByAttachedEntity(ramUserEntityName, userId);
            policySets.add(policySet);
        }

        Collection<String> groupIds = context.getAllPolicyAttachedEntityIdsByType(ramGroupEntityName);
        if (!groupIds.isEmpty()) {
            // Group sets are added in the context map's iteration order. This only affects which
            // matches are recorded before an explicit deny stops the loop.
            for (String groupId : groupIds) {
                AttachedPolicySet policySet = context.getPolicySetByAttachedEntity(ramGroupEntityName, groupId);
                policySets.add(policySet);
            }
        }

        Collection<String> roleIds = context.getAllPolicyAttachedEntityIdsByType(ramRoleEntityName);
        if (!roleIds.isEmpty()) {
            if (roleIds.size() != 1) {
                throw new RamException("multiple roleIds with attached policy were found while evaluating specific auth request");
            }
            String roleId = roleIds.iterator().next();
            AttachedPolicySet policySet = context.getPolicySetByAttachedEntity(ramRoleEntityName, roleId);
            policySets.add(policySet);
        }

        return evaluateMultiPolicySets(authRequest, policySets);
    }

    // an explicit deny of any policy wins at once; otherwise allow if any policy allows, else deny
    private Effect evaluateMultiPolicySets(Map<String, String> authRequest, List<AttachedPolicySet> policySets) {
        // Starts at DENY, so an empty list, or effects other than ALLOW and EXPLICIT_DENY, yield
        // DENY.
        Effect finalEffect = Effect.DENY;
        for (AttachedPolicySet policySet : policySets) {
            List<PolicyIdentifier> policyIdentifiers = policySet.getPolicies();
            for (PolicyIdentifier policyIdentifier : policyIdentifiers) {
                String policyKey = policyIdentifier.getSyncMessageKey();
                PreparedPolicyDocument preparedDocument = context.getPreparedPolicyDocuments().get(policyKey);
                // Every policy needs a prepared document in the context under its sync message
                // key; a missing one raises IllegalStateException.
                if (preparedDocument == null) {
                    throw new IllegalStateException("preparedPolicyDocument is missing while evaluating, policyKey: [" + policyKey + "]");
                }
                PolicyEvaluator.Result result = policyEvaluator.evaluatePreparedPolicyDocument(authRequest, preparedDocument);
                Effect effect = result.getEffect();
                // Matches are recorded before the short-circuit. With a user ALLOW followed by a
                // group EXPLICIT_DENY, the report lists both and the result is EXPLICIT_DENY.
                if ( (Effect.EXPLICIT_DENY.equals(effect) || Effect.ALLOW.equals(effect)) && decisionReport != null) {
                    decisionReport.getMatchedPolicies().add(
                            new DecisionReport.MatchInfo(
                                    policySet.getAttachedEntityType(),
                                    policySet.getAttachedEntityId(),
                                    policyIdentifier,
                                    effect.name(),
                                    result.getMatchedStatementIndex()
                            )
                    );
                }
                if (Effect.EXPLICIT_DENY.equals(effect)) {
                    return effect;
                } else if (Effect.ALLOW.equals(effect)) {
                    finalEffect = effect;
                }
            }
        }
        return finalEffect;
    }
}
