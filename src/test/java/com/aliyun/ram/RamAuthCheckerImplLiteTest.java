/*
 * Starts RamServiceStub on a free port, serving stubs/ramservice/ram-data.json, and builds one
 * Lite checker against it that all tests share. The tests check effects for sub-users and STS
 * tokens, the rejection and decoding of tokens, and batch checks answered by caller-chosen ids. A
 * separate HTTP server shows that the checker keeps up to its connection limit open at once. Every
 * expected effect comes from the users, tokens and policies in that data file.
 */
package com.aliyun.ram;

import com.aliyun.ram.evaluator.PolicyEvaluator.Effect;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import ramservice.RamServiceStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The Lite checker against the RAM service stand-in, serving the data file the README uses.
 */
public class RamAuthCheckerImplLiteTest {
    /**
     * The instance ARN of account 1001 that every request targets.
     */
    private static final String INSTANCE = "acs:ecs:cn-hangzhou:1001:instance/i-1";

    private static RamServiceStub stub;
    private static RamAuthChecker checker;

    @BeforeClass
    public static void startStub() throws Exception {
        // Port 0 picks a free port, and the relative path is resolved against the working
        // directory.
        stub = new RamServiceStub(0, new File("stubs/ramservice/ram-data.json"));
        stub.start();
        // The checker is built after start because url() reads the stub's chosen port.
        checker = RamBuilderLite.newRamBuilderLite(url()).build();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    private static String url() {
        return "http://localhost:" + stub.getPort();
    }

    private static RamAuthRequest request(String action) {
        RamAuthRequest request = new RamAuthRequest();
        request.setAction(action);
        request.setResource(INSTANCE);
        // These fill the request conditions the policies may test.
        request.setSourceIp("192.168.1.10");
        request.setSecureTransport(true);
        request.setMFAPresent(false);
        return request;
    }

    @Test
    public void subUserIsAllowedDeniedOrExplicitlyDenied() throws Exception {
        // Three users of account 1001 give the three effects; the overload that takes long ids
        // returns the Effect directly.
        assertEquals(Effect.ALLOW, checker.checkPermissionForSubUser(request("ecs:DescribeInstances"), "1001", "2001").getEffect());
        assertEquals(Effect.DENY, checker.checkPermissonForSubUser(request("ecs:DescribeInstances"), 1001L, 2002L));
        assertEquals(Effect.EXPLICIT_DENY, checker.checkPermissionForSubUser(request("ecs:DeleteInstance"), "1001", "2003").getEffect());
    }

    @Test
    public void tokenActsWithItsRolePolicyLimitedByItsSessionPolicy() throws Exception {
        // The role allows StartInstance for STS.valid, but STS.scoped is denied it while still
        // allowed DescribeInstances, so its session policy narrows the role's grant.
        assertEquals(Effect.ALLOW, checker.checkPermissionForToken(request("ecs:StartInstance"), "STS.valid", "valid-secret").getEffect());
        assertEquals(Effect.DENY, checker.checkPermissonForToken(request("ecs:StartInstance"), "STS.scoped", "scoped-secret"));
        assertEquals(Effect.ALLOW, checker.checkPermissonForToken(request("ecs:DescribeInstances"), "STS.scoped", "scoped-secret"));
    }

    @Test
    public void badTokensAreRejected() throws Exception {
        // A wrong secret must raise MalformedStsTokenException specifically; getting
        // ExpiredStsTokenException also fails the test.
        try {
            checker.checkPermissionForToken(request("ecs:StartInstance"), "STS.valid", "forged");
            fail("a forged token must not be checked");
        } catch (ExpiredStsTokenException e) {
            fail("a forged token is malformed, not expired");
        } catch (MalformedStsTokenException expected) {
        }
        try {
            checker.checkPermissionForToken(request("ecs:StartInstance"), "STS.expired", "expired-secret");
            fail("an expired token must not be checked");
        } catch (ExpiredStsTokenException expected) {
        }
        RamBuilderLite builder = RamBuilderLite.newRamBuilderLite(url());
        builder.setStsTokenVerificationDisabled(true);
        // With verification turned off, the expired token is no longer rejected and its check goes
        // through to ALLOW.
        assertEquals(Effect.ALLOW, builder.build().checkPermissonForToken(request("ecs:StartInstance"), "STS.expired", "expired-secret"));
    }

    @Test
    public void batchesAnswerEachRequestUnderItsId() throws Exception {
        Map<String, RamAuthRequest> requests = new HashMap<>();
        requests.put("describe", request("ecs:DescribeInstances"));
        requests.put("start", request("ecs:StartInstance"));
        requests.put("delete", request("ecs:DeleteInstance"));
        // User 2003 is allowed to describe and start but explicitly denied delete, and each result
        // comes back under its caller's key.
        Map<String, RamAuthResult> results = checker.batchCheckPermissionForSubUser(requests, "1001", "2003");
        assertEquals(3, results.size());
        assertEquals(Effect.ALLOW, results.get("describe").getEffect());
        assertEquals(Effect.ALLOW, results.get("start").getEffect());
        assertEquals(Effect.EXPLICIT_DENY, results.get("delete").getEffect());

        RamAuthRequestList list = new RamAuthRequestList();
        list.add(request("ecs:DescribeInstances"), "a");
        list.add(request("ecs:StartInstance"), "b");
        // Each request is paired with an id, and effects are looked up by that id; the scoped
        // token allows describing but not starting.
        RamAuthResponseList responses = checker.batchCheckPermissionForToken(list, "STS.scoped", "scoped-secret");
        assertEquals(Effect.ALLOW, responses.getEffectById("a"));
        assertEquals(Effect.DENY, responses.getEffectById("b"));
    }

    @Test
    public void decodesAToken() throws Exception {
        DecodedStsToken token = checker.decodedStsToken("STS.scoped", "scoped-secret");
        assertEquals(DecodedStsToken.TokenType.AssumedRoleUser, token.getTokenType());
        assertEquals(1001L, token.getAccountUid());
        assertEquals(3001L, token.getRoleId());
        assertEquals("ecs-operator", token.getRoleName());
        assertEquals("ecs-operator/bob", token.getTokenPrincipalName());
        // The expiry is in epoch milliseconds, as the data file gives it.
        assertEquals(4102444800000L, token.getExpireDate());
        assertTrue(token.isMfaAuthenticated());
        assertTrue(token.getPolicy().contains("ecs:Describe*"));
        try {
            // An unknown token id throws instead of returning null.
            checker.decodedStsToken("STS.unknown", "x");
            fail("an unknown token cannot be decoded");
        } catch (MalformedStsTokenException expected) {
        }
    }

    /**
     * A service that answers no check before three are open at once; the checker may open three.
     */
    @Test
    public void checksRunAtOnceUpToMaxConnections() throws Exception {
        // Each handler counts down and then waits up to 2 s for the others. Unless three requests
        // are in flight together, the latch never reaches zero and the test's own await returns
        // false.
        final CountDownLatch open = new CountDownLatch(3);
        ExecutorService threads = Executors.newCachedThreadPool();
        HttpServer service = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Handlers run on the cached pool, so the server can serve the three requests in parallel.
        service.setExecutor(threads);
        service.createContext("/api/", exchange -> {
            open.countDown();
            try {
                open.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The checker reads this body as ALLOW, as asserted below.
            byte[] body = "{\"CheckPermissionResult\": \"2001\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        service.start();
        RamBuilderLite builder = RamBuilderLite.newRamBuilderLite("http://localhost:" + service.getAddress().getPort());
        builder.setMaxConnections(3);
        final RamAuthChecker three = builder.build();
        List<Future<RamAuthResult>> results = new ArrayList<>();
        // The checks run on the same cached pool, which adds threads as needed, so server handlers
        // and callers do not block one another.
        for (int i = 0; i < 3; i++) {
            results.add(threads.submit(() -> three.checkPermissionForSubUser(request("ecs:DescribeInstances"), "1001", "2001")));
        }
        try {
            assertTrue("three checks were not open at once", open.await(2, TimeUnit.SECONDS));
            for (Future<RamAuthResult> result : results) {
                assertEquals(Effect.ALLOW, result.get().getEffect());
            }
        } finally {
            // Stopping the server and the pool in finally keeps a failed assertion from leaving
            // them running.
            service.stop(0);
            threads.shutdown();
        }
    }
}
