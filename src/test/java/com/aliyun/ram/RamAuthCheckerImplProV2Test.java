/*
 * Drives the checker RamBuilder builds by default against a stub serving a copy of
 * stubs/ramservice/ram-data.json. One stub and one checker with decision reports on are shared by
 * every test through @BeforeClass and @AfterClass. Tests that need other settings build their own
 * checker and shut it down in finally. Tokens are minted by StsTokenMinter from claim JSON
 * assembled from ROLE, FAR and DESCRIBE_ONLY. startStub and request are static and package-visible
 * so the other two checker tests reuse them.
 */
package com.aliyun.ram;

import com.aliyun.ram.evaluator.PolicyEvaluator.Effect;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import ramservice.RamServiceStub;
import ramservice.StsTokenMinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The V2 checker as RamBuilder builds it, against the stand-in RAM slave serving a copy of the
 * data file the README uses.
 */
public class RamAuthCheckerImplProV2Test {
    /**
     * Claims of an AssumedRoleUser token for role 3001, "ecs-operator", in account 1001; callers
     * append FAR and optionally DESCRIBE_ONLY, and token() adds the braces.
     */
    private static final String ROLE = "\"accountUid\": 1001, \"tokenType\": \"AssumedRoleUser\", \"roleId\": 3001,"
            + " \"roleName\": \"ecs-operator\", \"grantorId\": 3001, \"tokenPrincipalId\": \"3001:alice\"";
    /**
     * An expiry the tests treat as still valid; the expiry test uses a smaller value in its place.
     */
    private static final String FAR = ", \"expireDate\": 4102444800000";
    /**
     * A session policy allowing only ecs:Describe*, which narrows whatever the role itself allows.
     */
    private static final String DESCRIBE_ONLY = ", \"policy\": {\"Version\": \"1\", \"Statement\": "
            + "[{\"Effect\": \"Allow\", \"Action\": \"ecs:Describe*\", \"Resource\": \"*\"}]}";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static File data;
    private static RamServiceStub stub;
    private static RamAuthChecker checker;

    @BeforeClass
    public static void startStub() throws Exception {
        data = folder.newFile("ram-data.json");
        stub = startStub(data);
        // Reports are switched on for the shared checker because theDecisionReportTellsWhatDecided
        // reads them.
        checker = builder().withDecisionReportEnabled(true).build();
    }

    /**
     * A started stand-in serving a copy of the README's data file, made at the given path.
     */
    static RamServiceStub startStub(File data) throws Exception {
        // folder.newFile has already created the target empty, hence REPLACE_EXISTING; the
        // relative source path means the tests run from the project root.
        Files.copy(new File("stubs/ramservice/ram-data.json").toPath(), data.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The stub is given port 0 and every client reads the real port back through getPort.
        RamServiceStub stub = new RamServiceStub(0, data);
        stub.start();
        return stub;
    }

    @AfterClass
    public static void stopStub() throws Exception {
        checker.shutdown();
        stub.stop();
    }

    private static RamBuilder builder() {
        return RamBuilder.newBuilder("http://localhost:" + stub.getPort(), Arrays.asList("ecs"));
    }

    /**
     * Every request targets instance i-1 in account 1001 from the same source IP, over secure
     * transport without MFA; only the action varies.
     */
    static RamAuthRequest request(String action) {
        RamAuthRequest request = new RamAuthRequest();
        request.setAction(action);
        request.setResource("acs:ecs:cn-hangzhou:1001:instance/i-1");
        request.setSourceIp("192.168.1.10");
        request.setSecureTransport(true);
        request.setMFAPresent(false);
        return request;
    }

    private static Effect subUser(String action, String subUserId) throws Exception {
        return checker.checkPermissionForSubUser(request(action), "1001", subUserId).getEffect();
    }

    private static String token(String accessKeyId, String claims) throws Exception {
        return StsTokenMinter.mint(data, accessKeyId, "{" + claims + "}");
    }

    @Test
    public void subUsersAreDecidedByTheirOwnGroupAndControlPolicies() throws Exception {
        // Per the data file: 2001 may only read, 2004 may start, 2003 is explicitly denied stop
        // and delete, and 2002 gets nothing by default.
        assertEquals(Effect.ALLOW, subUser("ecs:DescribeInstances", "2001"));
        assertEquals(Effect.DENY, subUser("ecs:StartInstance", "2001"));
        assertEquals(Effect.ALLOW, subUser("ecs:StartInstance", "2004"));
        assertEquals(Effect.EXPLICIT_DENY, subUser("ecs:StopInstance", "2003"));
        assertEquals(Effect.EXPLICIT_DENY, subUser("ecs:DeleteInstance", "2003"));
        assertEquals(Effect.DENY, subUser("ecs:StartInstance", "2002"));
        RamAuthRequest inDev = request("ecs:StartInstance");
        // Setting the resource group to rg-dev lets 2002 start, so 2002's allow applies only
        // inside that group.
        inDev.putOtherCondition("acs:ResourceGroupId", "rg-dev");
        assertEquals(Effect.ALLOW, checker.checkPermissonForSubUser(inDev, 1001L, 2002L));

        // Without control policies 2003's stop is allowed, so its stop deny comes from a control
        // policy.
        RamAuthChecker withoutControlPolicies = builder().withControlPolicyEnabled(false).build();
        try {
            assertEquals(Effect.ALLOW, withoutControlPolicies.checkPermissionForSubUser(request("ecs:StopInstance"), "1001", "2003").getEffect());
        } finally {
            withoutControlPolicies.shutdown();
        }
    }

    @Test
    public void aRoleTokenActsWithItsRolePolicyLimitedByItsSessionPolicy() throws Exception {
        // alice's token carries the Describe-only session policy; bob's below carries none.
        String token = token("STS.alice", ROLE + FAR + DESCRIBE_ONLY);
        assertEquals(Effect.ALLOW, checker.checkPermissionForToken(request("ecs:DescribeInstances"), "STS.alice", token).getEffect());
        assertEquals(Effect.DENY, checker.checkPermissonForToken(request("ecs:StartInstance"), "STS.alice", token));
        String unlimited = token("STS.bob", ROLE + FAR);
        assertEquals(Effect.ALLOW, checker.checkPermissionForToken(request("ecs:StartInstance"), "STS.bob", unlimited).getEffect());
        // Even the unlimited role token is explicitly denied stop, so the account's control policy
        // reaches role sessions too.
        assertEquals(Effect.EXPLICIT_DENY, checker.checkPermissionForToken(request("ecs:StopInstance"), "STS.bob", unlimited).getEffect());
        // decodedStsToken returns the token's claims without checking any permission.
        DecodedStsToken decoded = checker.decodedStsToken("STS.alice", token);
        assertEquals(DecodedStsToken.TokenType.AssumedRoleUser, decoded.getTokenType());
        assertEquals(3001L, decoded.getRoleId());
        assertTrue(decoded.getPolicy().contains("ecs:Describe*"));
    }

    @Test
    public void tokensThatFailVerificationAreRejected() throws Exception {
        String token = token("STS.alice", ROLE + FAR);
        String[] parts = token.split("\\.");
        String otherPayload = token("STS.alice", ROLE + FAR + DESCRIBE_ONLY).split("\\.")[1];
        // Each variant must raise MalformedStsTokenException: empty, no dots, two parts, header
        // replaced by "x" or "7", payload taken from another minted token, and signature shortened
        // by two characters.
        for (String bad : new String[]{"", "not-a-token", parts[0] + "." + parts[1],
                "x." + parts[1] + "." + parts[2], "7." + parts[1] + "." + parts[2],
                parts[0] + "." + otherPayload + "." + parts[2], parts[0] + "." + parts[1] + "." + parts[2].substring(2)}) {
            assertMalformed(checker, "STS.alice", bad);
        }
        // An intact token presented under a different access key id is also malformed, so a token
        // is bound to the id it was minted for.
        assertMalformed(checker, "STS.mallory", token);

        // This token's expiry claim is lower than FAR, and checking it raises
        // ExpiredStsTokenException rather than returning an effect.
        String expired = token("STS.alice", ROLE + ", \"expireDate\": 1577836800000");
        try {
            checker.checkPermissionForToken(request("ecs:DescribeInstances"), "STS.alice", expired);
            fail("an expired token must not be checked");
        } catch (ExpiredStsTokenException expected) {
        }
        // With the expiry check disabled, the same expired token is checked as usual.
        RamAuthChecker lenient = builder().disableSTSTokenExpirationCheck(true).build();
        try {
            assertEquals(Effect.ALLOW, lenient.checkPermissionForToken(request("ecs:DescribeInstances"), "STS.alice", expired).getEffect());
        } finally {
            lenient.shutdown();
        }
    }

    /**
     * ExpiredStsTokenException is caught before MalformedStsTokenException, so an expired verdict
     * fails the assertion.
     */
    private static void assertMalformed(RamAuthChecker checker, String accessKeyId, String token) throws Exception {
        try {
            checker.checkPermissionForToken(request("ecs:DescribeInstances"), accessKeyId, token);
            fail("token " + token + " must not be accepted");
        } catch (ExpiredStsTokenException e) {
            fail("token " + token + " is malformed, not expired");
        } catch (MalformedStsTokenException expected) {
        }
    }

    @Test
    public void batchesAnswerEachRequest() throws Exception {
        Map<String, RamAuthRequest> requests = new HashMap<>();
        requests.put("describe", request("ecs:DescribeInstances"));
        requests.put("stop", request("ecs:StopInstance"));
        requests.put("delete", request("ecs:DeleteInstance"));
        Map<String, RamAuthResult> results = checker.batchCheckPermissionForSubUser(requests, "1001", "2003");
        // One result per key, and each is looked up by the key it was put under.
        assertEquals(3, results.size());
        assertEquals(Effect.ALLOW, results.get("describe").getEffect());
        assertEquals(Effect.EXPLICIT_DENY, results.get("stop").getEffect());
        assertEquals(Effect.EXPLICIT_DENY, results.get("delete").getEffect());

        RamAuthRequestList list = new RamAuthRequestList();
        list.add(request("ecs:DescribeInstances"), "a");
        list.add(request("ecs:StartInstance"), "b");
        // The batch is checked under alice's Describe-only session, so only "a" is allowed.
        RamAuthResponseList responses = checker.batchCheckPermissionForToken(list, "STS.alice", token("STS.alice", ROLE + FAR + DESCRIBE_ONLY));
        assertEquals(Effect.ALLOW, responses.getEffectById("a"));
        assertEquals(Effect.DENY, responses.getEffectById("b"));
    }

    @Test
    public void theDecisionReportTellsWhatDecided() throws Exception {
        String report = checker.checkPermissionForSubUser(request("ecs:StopInstance"), "1001", "2003").getDecisionReport();
        assertTrue(report, report.contains("\"PrincipalId\":\"2003\""));
        assertTrue(report, report.contains("\"ServiceList\":[\"ecs\"]"));
        // The report names the control policy on account 1001, statement 0, that produced the
        // EXPLICIT_DENY.
        assertTrue(report, report.contains("{\"AttachedEntityType\":\"ControlPolicyTarget\",\"AttachedEntityId\":\"1001\","
                + "\"Policy\":{\"Id\":\"cp-deny-stop\",\"Type\":\"Custom\",\"Name\":\"OnlyAdminsStop\",\"Version\":\"v1\"},"
                + "\"Effect\":\"EXPLICIT_DENY\",\"StatementIndex\":0}"));
        // The report also lists the cache entry consulted for 2003's user policies, with its
        // version and status.
        assertTrue(report, report.contains("{\"Key\":\"UserPolicies:1001:2003\",\"Version\":5,\"Status\":\"Valid\"}"));

        String tokenReport = checker.checkPermissionForToken(request("ecs:StartInstance"), "STS.alice",
                token("STS.alice", ROLE + FAR)).getDecisionReport();
        // A token check adds the role's ARN to the request as acs:PrincipalARN.
        assertTrue(tokenReport, tokenReport.contains("\"AuthRequestAmending\":{\"acs:PrincipalARN\":\"acs:ram::1001:role/ecs-operator\"}"));
        // A builder without withDecisionReportEnabled gives an empty report string, not null.
        RamAuthChecker withoutReports = builder().build();
        try {
            assertEquals("", withoutReports.checkPermissionForSubUser(request("ecs:StopInstance"), "1001", "2003").getDecisionReport());
        } finally {
            withoutReports.shutdown();
        }
    }

    @Test
    public void anEditedPolicyIsPickedUp() throws Exception {
        // Checks the starting point: 2001 may not reboot before the edit.
        assertEquals(Effect.DENY, subUser("ecs:RebootInstance", "2001"));
        String text = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
        File edited = folder.newFile();
        // Adds ecs:Reboot* next to every "ecs:List*" action in the data file.
        Files.write(edited.toPath(), text.replace("\"ecs:List*\"", "\"ecs:List*\", \"ecs:Reboot*\"").getBytes(StandardCharsets.UTF_8));
        // moved in whole, so the stand-in never reads half a file
        Files.move(edited.toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        // The checker picks up the edit in the background, so the test polls every 200 ms for up
        // to 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (subUser("ecs:RebootInstance", "2001") != Effect.ALLOW) {
            assertTrue("the edit was not picked up in 10 seconds", System.currentTimeMillis() < deadline);
            Thread.sleep(200);
        }
    }
}
