/*
 * Builds a DecisionContext by hand and runs Evaluator, or EvaluatorWithCPDisabled, for one action
 * against a fixed ECS instance. attach() hangs a one-statement policy on a named entity. It uses a
 * fresh key "Policy:n" both for the identifier and for the prepared document, so each identifier
 * finds its own document. The context and counter are instance fields, so each test starts from an
 * empty context.
 */
package com.aliyun.ram.decision;

import com.aliyun.ram.evaluator.PolicyEvaluator.Effect;
import com.aliyun.ram.evaluator.PreparedPolicyDocument;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The order in which Evaluator applies control policies, the token's policy, the account's scope
 * and the resource group's scope.
 */
public class EvaluatorTest {
    private final DecisionContext context = new DecisionContext();
    /**
     * Counts attached policies so each key is unique within a test.
     */
    private int policies;

    private void attach(String entityType, String entityId, String effect, String action) throws Exception {
        String key = "Policy:" + (++policies);
        context.addPolicyIdentifier(entityType, entityId, new PolicyIdentifier(key, "Custom", key, "v1", key));
        // One statement with the given effect and action on Resource "*".
        context.getPreparedPolicyDocuments().put(key, PreparedPolicyDocument.prepare("{\"Statement\": [{\"Effect\": \""
                + effect + "\", \"Action\": \"" + action + "\", \"Resource\": \"*\"}]}"));
    }

    private static Map<String, String> request(String action) {
        Map<String, String> request = new HashMap<>();
        request.put("Action", action);
        request.put("Resource", "acs:ecs:cn-hangzhou:1001:instance/i-1");
        return request;
    }

    private Effect evaluate(String action) throws Exception {
        return new Evaluator(request(action), context).evaluate();
    }

    @Test
    public void everyControlPolicyTargetMustAllow() throws Exception {
        // The user allows ecs:*, the root target allows *, and the account target allows only
        // ecs:Describe*. StartInstance therefore passes two levels but fails the third, and the
        // result is EXPLICIT_DENY rather than DENY.
        attach(AttachedEntityNames.RamUser, "2001", "Allow", "ecs:*");
        attach(AttachedEntityNames.ControlPolicyTarget, "r-root", "Allow", "*");
        attach(AttachedEntityNames.ControlPolicyTarget, "1001", "Allow", "ecs:Describe*");
        assertEquals(Effect.ALLOW, evaluate("ecs:DescribeInstances"));
        assertEquals(Effect.EXPLICIT_DENY, evaluate("ecs:StartInstance"));
        // With control policies disabled, only the user's ecs:* decides, so start is allowed.
        assertEquals(Effect.ALLOW, new EvaluatorWithCPDisabled(request("ecs:StartInstance"), context).evaluate());

        // The SkipControlPolicyForSLR flag makes the plain Evaluator skip control policies as
        // well.
        context.getEvaluationFlags().add(EvaluationFlag.SkipControlPolicyForSLR);
        assertEquals(Effect.ALLOW, evaluate("ecs:StartInstance"));
    }

    @Test
    public void theTokenPolicyMustAllowToo() throws Exception {
        attach(AttachedEntityNames.RamRole, "3001", "Allow", "ecs:*");
        // The role allows ecs:* but the token policy, attached with an empty id, allows only
        // Describe*, so start ends as DENY, not EXPLICIT_DENY.
        attach(AttachedEntityNames.TokenPolicy, "", "Allow", "ecs:Describe*");
        assertEquals(Effect.ALLOW, evaluate("ecs:DescribeInstances"));
        assertEquals(Effect.DENY, evaluate("ecs:StartInstance"));
    }

    @Test
    public void theResourceGroupScopeCountsOnlyWhereTheAccountScopeIsSilent() throws Exception {
        // Account scope: the group denies delete. Resource-group scope: the user allows ecs:* and
        // the group denies stop.
        attach(AttachedEntityNames.RamGroup, "ops", "Deny", "ecs:DeleteInstance");
        attach(AttachedEntityNames.RamUserForRgScope, "2001", "Allow", "ecs:*");
        attach(AttachedEntityNames.RamGroupForRgScope, "ops", "Deny", "ecs:StopInstance");
        // Start has no account-scope match, so the group-scope allow decides; delete is denied at
        // account scope; stop is denied at group scope; oss:GetObject matches nothing and gets
        // DENY.
        assertEquals(Effect.ALLOW, evaluate("ecs:StartInstance"));
        assertEquals(Effect.EXPLICIT_DENY, evaluate("ecs:DeleteInstance"));
        assertEquals(Effect.EXPLICIT_DENY, evaluate("ecs:StopInstance"));
        assertEquals(Effect.DENY, evaluate("oss:GetObject"));
    }
}
