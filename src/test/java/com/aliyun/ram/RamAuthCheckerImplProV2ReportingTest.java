/*
 * Builds RamAuthCheckerImplProV2 directly on a RamSlaveClient pointed at the stub, then polls
 * files the stub keeps in the temporary folder to see what the checker sent. Those reports are
 * heartbeats carrying check counters and recent errors, and sampled decisions. @Before starts only
 * the stub; each test calls start() itself because the sample sender and heartbeat cycle differ
 * between tests, and @After stops the checker and the stub. Every polling loop checks every 100 ms
 * and fails after 10 seconds.
 */
package com.aliyun.ram;

import com.aliyun.ram.authsample.AuthSampleSender;
import com.aliyun.ram.common.JacksonObjectMapperFactory;
import com.aliyun.ram.ramslave.RamSlaveClient;
import com.aliyun.ram.sync_message.ByRangeRefresher;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import ramservice.RamServiceStub;
import ramservice.StsTokenMinter;

import static com.aliyun.ram.RamAuthCheckerImplProV2Test.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the V2 checker reports on itself to the stand-in RAM slave: its heartbeat, kept by the
 * stand-in in last-heartbeat.json, and its sampled decisions, appended to auth-samples.jsonl.
 */
public class RamAuthCheckerImplProV2ReportingTest {
    /**
     * One mapper from JacksonObjectMapperFactory, used by every test to parse and write the stub's
     * JSON.
     */
    private static final ObjectMapper MAPPER = JacksonObjectMapperFactory.create();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File data;
    private RamServiceStub stub;
    private RamAuthCheckerImplProV2 checker;

    @Before
    public void startStub() throws Exception {
        data = folder.newFile("ram-data.json");
        stub = RamAuthCheckerImplProV2Test.startStub(data);
    }

    @After
    public void stop() throws Exception {
        checker.shutdown();
        stub.stop();
    }

    /**
     * Started as create() starts it, with the given cycles and every decision sampled.
     */
    private void start(AuthSampleSender sender, int heartbeatMillis) {
        RamSlaveClient slave = new RamSlaveClient("http://localhost:" + stub.getPort());
        // The same slave client fills both client arguments and is also handed to the
        // StsTokenVerifier.
        checker = new RamAuthCheckerImplProV2(slave, slave, sender, new StsTokenVerifier(slave, false));
        checker.setServiceList(Arrays.asList("ecs"));
        checker.setHeartbeatSendCycleMillis(heartbeatMillis);
        // A 200 ms sample cycle with probability 1.0 samples every decision and sends it soon
        // after.
        checker.setAuthSampleSendCycleMillis(200);
        checker.setAuthSampleProbability(1.0);
        checker.start();
    }

    /**
     * Rereads the heartbeat file until it holds the wanted section. "Errors" waits for a non-empty
     * Errors array; any other name waits for Feedback.<section>.CheckTotalCount above zero. A
     * missing file is read as an empty object, whose paths give size 0 and asLong 0, so the loop
     * keeps waiting.
     */
    private JsonNode awaitHeartbeat(String what, String section) throws Exception {
        File heartbeat = new File(folder.getRoot(), "last-heartbeat.json");
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            JsonNode read = heartbeat.exists() ? MAPPER.readTree(heartbeat) : MAPPER.createObjectNode();
            if (section.equals("Errors") ? read.path("Errors").size() > 0
                    : read.path("Feedback").path(section).path("CheckTotalCount").asLong() > 0) {
                return read;
            }
            assertTrue("no heartbeat with " + what + " in 10 seconds", System.currentTimeMillis() < deadline);
            Thread.sleep(100);
        }
    }

    @Test
    public void theHeartbeatCarriesTheCheckCountersThenTheRecentErrors() throws Exception {
        // No sample sender here; heartbeats go out every 1.5 seconds.
        start(null, 1500);
        // For sub-user 2001 the describe check is allowed and the start check is denied, which
        // gives the pass count of 1 and deny count of 1 expected below.
        checker.checkPermissionForSubUser(request("ecs:DescribeInstances"), "1001", "2001");
        checker.checkPermissionForSubUser(request("ecs:StartInstance"), "1001", "2001");
        JsonNode feedback = awaitHeartbeat("the check counters", "Counter").path("Feedback");
        // The regex drops every Cache* counter, whose values depend on caching, so only the check
        // counters are compared; the expected string also fixes their order.
        assertEquals("{\"CheckTotalCount\":2,\"CheckFailCount\":0,\"CheckPassCount\":1,\"CheckDenyCount\":1,"
                + "\"CheckForSubUserCount\":2,\"CheckForTokenCount\":0}", MAPPER.writeValueAsString(feedback.path("Counter")).replaceAll(",\"Cache[A-Za-z]*\":\\d+", ""));
        assertEquals("[ecs]", feedback.path("Header").path("ServiceList").asText());

        // With the data file moved away the stub cannot serve refreshes, so ByRangeRefresher
        // records an error; the file is put back as soon as that error reaches a heartbeat.
        File aside = new File(folder.getRoot(), "aside.json");
        Files.move(data.toPath(), aside.toPath());
        JsonNode error = awaitHeartbeat("an error", "Errors").path("Errors").get(0);
        Files.move(aside.toPath(), data.toPath());
        assertEquals(ByRangeRefresher.class.getName(), error.path("Source").asText());
        assertTrue(error.toString(), error.path("Exception").asText().contains("RamException"));
    }

    @Test
    public void sampledDecisionsReachTheLogStoreWithTheTokenOnlyAsADigest() throws Exception {
        // A real sender aimed at the stub; the 60-second heartbeat cycle keeps heartbeats out of
        // this test's window.
        start(AuthSampleSender.createFromRamUrl("http://localhost:" + stub.getPort()), 60000);
        checker.checkPermissionForSubUser(request("ecs:DescribeInstances"), "1001", "2001", "request-1");
        // A role token with no session policy, so only the role's own policies and the control
        // policies decide.
        String token = StsTokenMinter.mint(data, "STS.alice", "{\"accountUid\": 1001, \"tokenType\": \"AssumedRoleUser\", "
                + "\"roleId\": 3001, \"roleName\": \"ecs-operator\", \"grantorId\": 3001, \"expireDate\": 4102444800000}");
        checker.checkPermissionForToken(request("ecs:StopInstance"), "STS.alice", token, "request-2");

        File samples = new File(folder.getRoot(), "auth-samples.jsonl");
        long deadline = System.currentTimeMillis() + 10000;
        // Waits until both samples have been written, one per check above.
        while (!samples.exists() || Files.readAllLines(samples.toPath(), StandardCharsets.UTF_8).size() < 2) {
            assertTrue("no samples in 10 seconds", System.currentTimeMillis() < deadline);
            Thread.sleep(100);
        }
        List<String> lines = Files.readAllLines(samples.toPath(), StandardCharsets.UTF_8);
        // Lines follow the order of the checks: the sub-user sample first, then the token sample.
        JsonNode subUser = MAPPER.readTree(lines.get(0));
        assertEquals("request-1 ecs:DescribeInstances 1001 2001 ALLOW", subUser.path("RequestId").asText() + " "
                + subUser.path("Action").asText() + " " + subUser.path("ParentUid").asText() + " "
                + subUser.path("SubUserId").asText() + " " + subUser.path("Effect").asText());
        JsonNode byToken = MAPPER.readTree(lines.get(1));
        assertEquals("request-2 STS.alice EXPLICIT_DENY", byToken.path("RequestId").asText() + " "
                + byToken.path("AccessKeyId").asText() + " " + byToken.path("Effect").asText());
        // The token appears only as a 16-character digest.
        assertEquals(16, byToken.path("SecurityTokenDigest").asText().length());
        // No dot-separated part of the token may leak: the first 8 characters of a part are
        // searched, or the whole token when the part has 8 or fewer, e.g. a 5-character part makes
        // the line be searched for the full token.
        for (String part : token.split("\\.")) {
            assertFalse(lines.get(1).contains(part.length() > 8 ? part.substring(0, 8) : token));
        }
    }
}
