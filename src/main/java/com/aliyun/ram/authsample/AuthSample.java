package com.aliyun.ram.authsample;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One sampled decision as it goes to the log store. A token is kept only as a digest.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthSample {
    @JsonProperty("TimeMillis")
    long timeMillis = System.currentTimeMillis();

    @JsonProperty("RequestId")
    String requestId;

    @JsonProperty("Action")
    String action;

    @JsonProperty("Resource")
    String resource;

    @JsonProperty("SourceIp")
    String sourceIp;

    @JsonProperty("ParentUid")
    String parentUid;

    @JsonProperty("SubUserId")
    String subUserId;

    @JsonProperty("AccessKeyId")
    String accessKeyId;

    @JsonProperty("SecurityTokenDigest")
    String securityTokenDigest;

    @JsonProperty("Effect")
    String effect;

    @JsonProperty("Error")
    String error;
}
