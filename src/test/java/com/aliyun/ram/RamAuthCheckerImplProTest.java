/*
 * Tests the caching of the checker built with the V2 engine off. The cache reads its time from a
 * Ticker backed by an AtomicLong, so only passSeconds moves it. edit() then changes the stub's
 * data file behind the checker's back, so each later answer shows whether it came from the cache
 * or from a fresh lookup. @Before gives every test a new temporary folder, stub and checker, and
 * @After shuts the checker and the stub down in that order.
 */
package com.aliyun.ram;

import com.aliyun.ram.evaluator.PolicyEvaluator.Effect;
import com.google.common.base.Ticker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import ramservice.RamServiceStub;

import static com.aliyun.ram.RamAuthCheckerImplProV2Test.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The checker RamBuilder builds with the V2 engine off, against the RAM service stand-in, its cache
 * timed by a ticker the test moves: answers are kept 60 seconds and asked again after 10.
 */
public class RamAuthCheckerImplProTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Cache clock in nanoseconds, starting at zero for each test, so entries never age with real
     * time during a test.
     */
    private final AtomicLong nanos = new AtomicLong();
    private File data;
    private RamServiceStub stub;
    private RamAuthChecker checker;

    @Before
    public void start() throws Exception {
        data = folder.newFile("ram-data.json");
        stub = RamAuthCheckerImplProV2Test.startStub(data);
        // Disabling the V2 engine is what makes build() return a RamAuthCheckerImplPro, which the
        // first test asserts.
        checker = RamBuilder.newBuilder("http://localhost:" + stub.getPort(), Arrays.asList("ecs"))
                .withV2AuthEngineEnabled(false).cacheExpireTime(60, TimeUnit.SECONDS)
                .ticker(new Ticker() {
                    @Override
                    public long read() {
                        return nanos.get();
                    }
                }).build();
    }

    @After
    public void stop() throws Exception {
        checker.shutdown();
        stub.stop();
    }

    private void passSeconds(long seconds) {
        // Ticker.read reports nanoseconds, so seconds are converted first: passSeconds(9) adds
        // 9,000,000,000.
        nanos.addAndGet(TimeUnit.SECONDS.toNanos(seconds));
    }

    /**
     * Replaces text in the data file, moving the edited file in whole.
     */
    private void edit(String text, String replacement) throws Exception {
        // replace changes every occurrence of text; if text is absent the file is rewritten
        // unchanged and the later assertions fail instead.
        String edited = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).replace(text, replacement);
        File written = folder.newFile();
        Files.write(written.toPath(), edited.getBytes(StandardCharsets.UTF_8));
        // folder.newFile creates the temporary file in the same folder, so the atomic move stays
        // on one file system and the stub never reads a half-written file.
        Files.move(written.toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private Effect subUser(RamAuthRequest request, String subUserId) throws Exception {
        // The parent account is always 1001; only the sub-user varies.
        return checker.checkPermissionForSubUser(request, "1001", subUserId).getEffect();
    }

    @Test
    public void answersAreKeptUntilTheyExpire() throws Exception {
        assertEquals(RamAuthCheckerImplPro.class, checker.getClass());
        assertEquals(Effect.ALLOW, subUser(request("ecs:DescribeInstances"), "2001"));
        assertEquals(Effect.DENY, subUser(request("ecs:DescribeInstances"), "2002"));
        // Swaps the policies of sub-users 2001 and 2002, which inverts the two answers just
        // cached.
        edit("\"2001\": [\"EcsReadOnly\"],\n        \"2002\": []", "\"2001\": [],\n        \"2002\": [\"EcsReadOnly\"]");
        // Nine seconds is short of the ten-second refresh, so both checks below must still return
        // the old answers.
        passSeconds(9);
        assertEquals(Effect.ALLOW, subUser(request("ecs:DescribeInstances"), "2001"));
        // The long-typed overload returns the Effect directly; its stale DENY shows it reads the
        // same cache entry the string form filled.
        assertEquals(Effect.DENY, checker.checkPermissonForSubUser(request("ecs:DescribeInstances"), 1001L, 2002L));
        // The clock now stands at 61 seconds, past the 60-second expiry, so both sub-users are
        // looked up again and the swap shows.
        passSeconds(52);
        assertEquals(Effect.DENY, subUser(request("ecs:DescribeInstances"), "2001"));
        assertEquals(Effect.ALLOW, subUser(request("ecs:DescribeInstances"), "2002"));
    }

    @Test
    public void batchEntriesAreCachedChecks() throws Exception {
        Map<String, RamAuthRequest> batch = new HashMap<>();
        batch.put("describe", request("ecs:DescribeInstances"));
        batch.put("delete", request("ecs:DeleteInstance"));
        Map<String, RamAuthResult> results = checker.batchCheckPermissionForSubUser(batch, "1001", "2003");
        assertEquals(Effect.ALLOW, results.get("describe").getEffect());
        assertEquals(Effect.EXPLICIT_DENY, results.get("delete").getEffect());
        // Empties 2003's policies; the describe check that follows still allows, so the batch
        // filled the cache that single checks read.
        edit("\"2003\": [\"EcsFullAccessOverTls\", \"DenyDeleteInstance\"]", "\"2003\": []");
        assertEquals(Effect.ALLOW, subUser(request("ecs:DescribeInstances"), "2003"));
        RamAuthRequestList list = new RamAuthRequestList();
        // "again" repeats a request the first batch cached, so it keeps EXPLICIT_DENY despite the
        // edit; "new" was never asked, sees no policies and gets DENY.
        list.add(request("ecs:DeleteInstance"), "again");
        list.add(request("ecs:StartInstance"), "new");
        RamAuthResponseList responses = checker.batchCheckPermissionForSubUser(list, 1001L, 2003L);
        assertEquals(Effect.EXPLICIT_DENY, responses.getEffectById("again"));
        assertEquals(Effect.DENY, responses.getEffectById("new"));
    }

    @Test
    public void aTokenThatExpiresIsRejectedOnRefreshAndAfter() throws Exception {
        assertEquals(Effect.ALLOW, checker.checkPermissionForToken(request("ecs:StartInstance"), "STS.valid", "valid-secret").getEffect());
        // Lowers the ExpireDate of the entry just before "STS.scoped", which the test takes to be
        // STS.valid; anchoring on that key leaves the other tokens' dates alone.
        edit("\"ExpireDate\": 4102444800000\n    },\n    \"STS.scoped\"", "\"ExpireDate\": 1577836800000\n    },\n    \"STS.scoped\"");
        // Still ALLOW, because the cached token answer is served and the edit is not yet read.
        assertEquals(Effect.ALLOW, checker.checkPermissonForToken(request("ecs:StartInstance"), "STS.valid", "valid-secret"));
        // Eleven seconds passes the ten-second refresh but not the 60-second expiry, so the next
        // check refetches the token and sees the lowered date.
        passSeconds(11);
        // Checked twice, so the rejection holds on the refreshing call and on the call after it.
        for (int i = 0; i < 2; i++) {
            try {
                checker.checkPermissionForToken(request("ecs:StartInstance"), "STS.valid", "valid-secret");
                fail("the token has expired");
            } catch (ExpiredStsTokenException expected) {
            }
        }
        // A wrong secret for the now-expired token must raise MalformedStsTokenException;
        // ExpiredStsTokenException is caught first and fails the test.
        try {
            checker.checkPermissionForToken(request("ecs:StartInstance"), "STS.valid", "forged");
            fail("a forged token must not be checked");
        } catch (ExpiredStsTokenException e) {
            fail("a forged token is malformed");
        } catch (MalformedStsTokenException expected) {
        }
    }
}
