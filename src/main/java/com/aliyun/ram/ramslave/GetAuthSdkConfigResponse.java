package com.aliyun.ram.ramslave;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The RAM slave's answer to GetAuthSDKConfig: the log store that auth samples are sent to.
 */
public class GetAuthSdkConfigResponse {
    @JsonProperty("SlsEndpoint")
    private String slsEndpoint;

    @JsonProperty("SlsProject")
    private String slsProject;

    @JsonProperty("SlsLogstore")
    private String slsLogstore;

    public String getSlsEndpoint() {
        return slsEndpoint;
    }

    public String getSlsProject() {
        return slsProject;
    }

    public String getSlsLogstore() {
        return slsLogstore;
    }
}
