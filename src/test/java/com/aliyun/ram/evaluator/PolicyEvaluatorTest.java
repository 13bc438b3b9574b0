/*
 * Tests PolicyEvaluator on documents parsed by PreparedPolicyDocument.prepare. It covers which
 * effect wins and which statement index is reported, NotAction and NotResource, and condition
 * operators over request keys. It also covers ArnConditionEvaluator's wildcard matching,
 * ServiceIrrelevantChecker, and the documents prepare rejects with RamException. Requests are
 * plain string maps holding Action, Resource and any condition keys.
 */
package com.aliyun.ram.evaluator;

import com.aliyun.ram.RamException;
import com.aliyun.ram.evaluator.PolicyEvaluator.Effect;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class PolicyEvaluatorTest {
    private static final String INSTANCE = "acs:ecs:cn-hangzhou:1001:instance/i-1";

    private final PolicyEvaluator evaluator = new PolicyEvaluator();

    private static Map<String, String> request(String action, String resource, String... keysAndValues) {
        Map<String, String> request = new HashMap<>();
        request.put("Action", action);
        request.put("Resource", resource);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            request.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return request;
    }

    private static String policy(String... statements) {
        return "{\"Version\":\"1\",\"Statement\":[" + String.join(",", statements) + "]}";
    }

    private PolicyEvaluator.Result evaluate(String policy, Map<String, String> request) throws RamException {
        return evaluator.evaluatePreparedPolicyDocument(request, PreparedPolicyDocument.prepare(policy));
    }

    private Effect effect(String policy, Map<String, String> request) throws RamException {
        return evaluate(policy, request).getEffect();
    }

    @Test
    public void explicitDenyWinsElseAllowElseDeny() throws Exception {
        String policy = policy(
                "{\"Effect\":\"Allow\",\"Action\":\"ecs:*\",\"Resource\":\"*\"}",
                "{\"Effect\":\"Deny\",\"Action\":\"ecs:Delete*\",\"Resource\":\"*\"}");
        // Delete matches both statements, and the deny at index 1 wins; start matches only the
        // allow at index 0; oss matches neither and reports index -1.
        PolicyEvaluator.Result denied = evaluate(policy, request("ecs:DeleteInstance", INSTANCE));
        assertEquals(Effect.EXPLICIT_DENY, denied.getEffect());
        assertEquals(1, denied.getMatchedStatementIndex());
        PolicyEvaluator.Result allowed = evaluate(policy, request("ecs:StartInstance", INSTANCE));
        assertEquals(Effect.ALLOW, allowed.getEffect());
        assertEquals(0, allowed.getMatchedStatementIndex());
        PolicyEvaluator.Result none = evaluate(policy, request("oss:GetObject", INSTANCE));
        assertEquals(Effect.DENY, none.getEffect());
        assertEquals(-1, none.getMatchedStatementIndex());
    }

    @Test
    public void absentSessionPolicyAllowsEverything() throws Exception {
        // A null document, as for an absent session policy, allows everything.
        assertEquals(Effect.ALLOW, effect(null, request("oss:GetObject", "acs:oss:*:*:b/o")));
    }

    @Test
    public void notActionAndNotResourceApplyToEverythingElse() throws Exception {
        String policy = policy("{\"Effect\":\"Allow\",\"NotAction\":\"ecs:Delete*\",\"NotResource\":\"acs:ecs:*:*:disk/*\"}");
        // The statement applies only when the action is not Delete* and the resource is not a
        // disk, so failing either condition leaves plain DENY.
        assertEquals(Effect.ALLOW, effect(policy, request("ecs:StartInstance", INSTANCE)));
        assertEquals(Effect.DENY, effect(policy, request("ecs:DeleteInstance", INSTANCE)));
        assertEquals(Effect.DENY, effect(policy, request("ecs:StartInstance", "acs:ecs:cn-hangzhou:1001:disk/d-1")));
    }

    @Test
    public void wildcardsMatchWithinSectionsIgnoringCase() {
        ArnConditionEvaluator actions = new ArnConditionEvaluator(2, true);
        // "*" spans part of a section and case is ignored; "?" stands for exactly one character,
        // so "Start?" cannot cover "Instance"; a service mismatch fails outright.
        assertTrue(actions.evaluate(Arrays.asList("ECS:describe*"), "ecs:DescribeInstances"));
        assertTrue(actions.evaluate(Arrays.asList("ecs:Start?nstance"), "ecs:StartInstance"));
        assertFalse(actions.evaluate(Arrays.asList("ecs:Start?"), "ecs:StartInstance"));
        assertFalse(actions.evaluate(Arrays.asList("ecs:Describe*"), "oss:DescribeBuckets"));
        // With false as the second argument, a list whose second pattern would match still gives
        // false.
        assertFalse(new ArnConditionEvaluator(2, false).evaluate(Arrays.asList("oss:*", "ecs:*"), "ecs:StartInstance"));

        ArnConditionEvaluator resources = new ArnConditionEvaluator(4, true);
        // Both a lone "*" and "acs:ecs:*" cover the whole instance ARN.
        assertTrue(resources.evaluate(Arrays.asList("*"), INSTANCE));
        assertTrue(resources.evaluate(Arrays.asList("acs:ecs:*"), INSTANCE));
        assertTrue(resources.evaluate(Arrays.asList("acs:ecs:*:*:instance/*"), INSTANCE));
        // The region wildcard must not swallow the account section.
        assertFalse(resources.evaluate(Arrays.asList("acs:ecs:*:instance/*"), INSTANCE));
        // A fixed account section of 2002 does not match account 1001.
        assertFalse(resources.evaluate(Arrays.asList("acs:ecs:*:2002:*"), INSTANCE));
        // The tail after the fourth colon may hold colons of its own.
        assertTrue(resources.evaluate(Arrays.asList("acs:log:*:*:project/p/logstore/*"), "acs:log:rgn:1:project/p/logstore/a:b"));
    }

    @Test
    public void serviceIrrelevantCheckerReadsTheActionAndResourceConditions() throws Exception {
        // A statement counts as irrelevant when it cannot concern any listed service: an oss-only
        // resource is irrelevant to ecs, and NotAction ecs:* is irrelevant to ecs alone but not
        // once oss is listed.
        ServiceIrrelevantChecker checker = new ServiceIrrelevantChecker();
        PreparedPolicyDocument.Statement ossOnly = PreparedPolicyDocument.prepare(
                policy("{\"Effect\":\"Allow\",\"Action\":\"*\",\"Resource\":\"acs:oss:*:*:bucket/*\"}")).getStatements().get(0);
        assertTrue(checker.isIrrelevant(Collections.singletonList("ecs"), ossOnly));
        assertFalse(checker.isIrrelevant(Collections.singletonList("oss"), ossOnly));
        PreparedPolicyDocument.Statement notEcs = PreparedPolicyDocument.prepare(
                policy("{\"Effect\":\"Allow\",\"NotAction\":\"ecs:*\",\"Resource\":\"*\"}")).getStatements().get(0);
        assertTrue(checker.isIrrelevant(Collections.singletonList("ecs"), notEcs));
        assertFalse(checker.isIrrelevant(Arrays.asList("ecs", "oss"), notEcs));
    }

    @Test
    public void conditionOperatorsTestTheRequestKeys() throws Exception {
        // Any listed CIDR block or exact address satisfies IpAddress; a request without
        // acs:SourceIp does not, so it gets DENY.
        String ip = policy("{\"Effect\":\"Allow\",\"Action\":\"*\",\"Resource\":\"*\","
                + "\"Condition\":{\"IpAddress\":{\"acs:SourceIp\":[\"10.0.0.0/8\",\"192.168.1.7\"]}}}");
        assertEquals(Effect.ALLOW, effect(ip, request("a:b", INSTANCE, "acs:SourceIp", "10.200.3.4")));
        assertEquals(Effect.ALLOW, effect(ip, request("a:b", INSTANCE, "acs:SourceIp", "192.168.1.7")));
        assertEquals(Effect.DENY, effect(ip, request("a:b", INSTANCE, "acs:SourceIp", "11.0.0.1")));
        assertEquals(Effect.DENY, effect(ip, request("a:b", INSTANCE)));

        String notIp = policy("{\"Effect\":\"Deny\",\"Action\":\"*\",\"Resource\":\"*\","
                + "\"Condition\":{\"NotIpAddress\":{\"acs:SourceIp\":\"10.0.0.0/8\"}}}");
        assertEquals(Effect.EXPLICIT_DENY, effect(notIp, request("a:b", INSTANCE, "acs:SourceIp", "11.0.0.1")));
        assertEquals(Effect.DENY, effect(notIp, request("a:b", INSTANCE, "acs:SourceIp", "10.0.0.1")));

        // The policy's JSON boolean true matches the request's string "true".
        String mfa = policy("{\"Effect\":\"Allow\",\"Action\":\"*\",\"Resource\":\"*\","
                + "\"Condition\":{\"Bool\":{\"acs:MFAPresent\":true}}}");
        assertEquals(Effect.ALLOW, effect(mfa, request("a:b", INSTANCE, "acs:MFAPresent", "true")));
        assertEquals(Effect.DENY, effect(mfa, request("a:b", INSTANCE, "acs:MFAPresent", "false")));

        // The lower bound, written with a +08:00 offset, is the same instant as the first
        // request's Z time, so the inclusive bound passes; the upper bound is exclusive, so a
        // request exactly at it is denied.
        String window = policy("{\"Effect\":\"Allow\",\"Action\":\"*\",\"Resource\":\"*\",\"Condition\":{"
                + "\"DateGreaterThanEquals\":{\"acs:CurrentTime\":\"2024-01-01T08:00:00+08:00\"},"
                + "\"DateLessThan\":{\"acs:CurrentTime\":\"2024-02-01T00:00:00Z\"}}}");
        assertEquals(Effect.ALLOW, effect(window, request("a:b", INSTANCE, "acs:CurrentTime", "2024-01-01T00:00:00Z")));
        assertEquals(Effect.DENY, effect(window, request("a:b", INSTANCE, "acs:CurrentTime", "2023-12-31T23:59:59Z")));
        assertEquals(Effect.DENY, effect(window, request("a:b", INSTANCE, "acs:CurrentTime", "2024-02-01T00:00:00Z")));

        // Both operators must hold: StringEquals is case-sensitive, so "Prod" fails, and
        // StringNotLike rejects owners matching tmp-*.
        String tags = policy("{\"Effect\":\"Allow\",\"Action\":\"*\",\"Resource\":\"*\",\"Condition\":{"
                + "\"StringEquals\":{\"ecs:tag/env\":\"prod\"},\"StringNotLike\":{\"ecs:tag/owner\":\"tmp-*\"}}}");
        assertEquals(Effect.ALLOW, effect(tags, request("a:b", INSTANCE, "ecs:tag/env", "prod", "ecs:tag/owner", "alice")));
        assertEquals(Effect.DENY, effect(tags, request("a:b", INSTANCE, "ecs:tag/env", "Prod", "ecs:tag/owner", "alice")));
        assertEquals(Effect.DENY, effect(tags, request("a:b", INSTANCE, "ecs:tag/env", "prod", "ecs:tag/owner", "tmp-1")));
    }

    @Test
    public void malformedDocumentsAreRejected() {
        // In order: not JSON, no Statement, an unknown Effect, no Action, both Action and
        // NotAction, a NumericEquals condition, a /33 CIDR prefix, and an unparsable date.
        String[] malformed = {
            "{not json",
            "{\"Version\":\"1\"}",
            policy("{\"Effect\":\"Maybe\",\"Action\":\"*\",\"Resource\":\"*\"}"),
            policy("{\"Effect\":\"Allow\",\"Resource\":\"*\"}"),
            policy("{\"Effect\":\"Allow\",\"Action\":\"*\",\"NotAction\":\"ecs:*\",\"Resource\":\"*\"}"),
            policy("{\"Effect\":\"Allow\",\"Action\":\"*\",\"Resource\":\"*\",\"Condition\":{\"NumericEquals\":{\"k\":\"1\"}}}"),
            policy("{\"Effect\":\"Allow\",\"Action\":\"*\",\"Resource\":\"*\",\"Condition\":{\"IpAddress\":{\"acs:SourceIp\":\"10.0.0.0/33\"}}}"),
            policy("{\"Effect\":\"Allow\",\"Action\":\"*\",\"Resource\":\"*\",\"Condition\":{\"DateLessThan\":{\"acs:CurrentTime\":\"yesterday\"}}}"),
        };
        // prepare must throw RamException on each of these; returning normally fails the test and
        // names the document.
        for (String document : malformed) {
            try {
                PreparedPolicyDocument.prepare(document);
                fail("prepared a malformed document: " + document);
            } catch (RamException expected) {
            }
        }
    }
}
