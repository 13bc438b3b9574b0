/*
 * Fills one AuthSample through chained calls and returns that same object from either build
 * method, so each builder serves a single sample. Fields never set stay null and are left out of
 * the JSON.
 */
package com.aliyun.ram.authsample;

import com.aliyun.ram.MalformedStsTokenException;
import com.aliyun.ram.RamAuthRequest;
import com.aliyun.ram.evaluator.PolicyEvaluator;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/**
 * Gathers one decision's request and principal, then builds its sample with the outcome.
 */
public class AuthSampleBuilder {
    private final AuthSample sample = new AuthSample();

    public static AuthSampleBuilder create() {
        return new AuthSampleBuilder();
    }

    public AuthSampleBuilder withRamAuthRequest(RamAuthRequest authRequest) {
        sample.action = authRequest.getAction();
        sample.resource = authRequest.getResource();
        sample.sourceIp = authRequest.getSourceIp();
        return this;
    }

    public AuthSampleBuilder withSubUser(String parentUid, String subUserId) {
        sample.parentUid = parentUid;
        sample.subUserId = subUserId;
        return this;
    }

    /**
     * Keeps the first 16 hex digits of the token's SHA-256, enough to tell tokens apart and too
     * little to use one.
     */
    public AuthSampleBuilder withStsToken(String accessKeyId, String securityToken) {
        sample.accessKeyId = accessKeyId;
        // Guava's hex form of a SHA-256 is 64 characters, and substring keeps the first 16 of
        // them.
        sample.securityTokenDigest = Hashing.sha256().hashString(securityToken, StandardCharsets.UTF_8)
                .toString().substring(0, 16);
        return this;
    }

    public AuthSampleBuilder withRequestId(String requestId) {
        sample.requestId = requestId;
        return this;
    }

    public AuthSample buildWithEffect(PolicyEvaluator.Effect effect) {
        // String.valueOf writes "null" for a null effect rather than leaving Effect out.
        sample.effect = String.valueOf(effect);
        return sample;
    }

    public AuthSample buildWithTokenException(MalformedStsTokenException e) {
        // Records the class's simple name and the message, e.g. "MalformedStsTokenException: sts
        // token signature does not match", and leaves effect unset.
        sample.error = e.getClass().getSimpleName() + ": " + e.getMessage();
        return sample;
    }
}
