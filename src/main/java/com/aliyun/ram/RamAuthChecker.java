package com.aliyun.ram;

import com.aliyun.ram.evaluator.PolicyEvaluator;

import java.util.Map;

/**
 * Decides whether a RAM sub-user or the holder of an STS token may perform an action on a
 * resource. Build one with RamBuilderLite (every check asks the RAM service) or RamBuilder
 * (policies evaluated locally). Each check has an overload without a request id.
 */
public interface RamAuthChecker {

    PolicyEvaluator.Effect checkPermissonForSubUser(RamAuthRequest authRequest, long parentUid, long subuserId) throws RamException;

    PolicyEvaluator.Effect checkPermissonForSubUser(RamAuthRequest authRequest, long parentUid, long subuserId, String requestId) throws RamException;

    PolicyEvaluator.Effect checkPermissonForToken(RamAuthRequest authRequest, String accessKeyId, String securityToken) throws RamException, MalformedStsTokenException;

    PolicyEvaluator.Effect checkPermissonForToken(RamAuthRequest authRequest, String accessKeyId, String securityToken, String requestId) throws RamException, MalformedStsTokenException;

    String getPolicyString(long parentUid, long subuserId) throws RamException;

    DecodedStsToken decodedStsToken(String stsAccessKeyId, String securityToken) throws MalformedStsTokenException, RamException;

    DecodedStsToken decodedStsToken(String stsAccessKeyId, String securityToken, String requestId) throws MalformedStsTokenException, RamException;

    /**
     * Each request of the list carries its id under "ID"; the responses are keyed by it.
     */
    RamAuthResponseList batchCheckPermissionForSubUser(RamAuthRequestList ramAuthRequestList, long parentUid, long subUserId) throws RamException;

    RamAuthResponseList batchCheckPermissionForSubUser(RamAuthRequestList ramAuthRequestList, long parentUid, long subUserId, String requestId) throws RamException;

    RamAuthResponseList batchCheckPermissionForToken(RamAuthRequestList ramAuthRequestList, String accessKeyId, String securityToken) throws RamException, MalformedStsTokenException;

    RamAuthResponseList batchCheckPermissionForToken(RamAuthRequestList ramAuthRequestList, String accessKeyId, String securityToken, String requestId) throws RamException, MalformedStsTokenException;

    RamAuthResult checkPermissionForSubUser(RamAuthRequest authRequest, String parentUid, String subUserId) throws RamException;

    RamAuthResult checkPermissionForSubUser(RamAuthRequest authRequest, String parentUid, String subUserId, String requestId) throws RamException;

    RamAuthResult checkPermissionForToken(RamAuthRequest authRequest, String accessKeyId, String securityToken) throws RamException, MalformedStsTokenException;

    RamAuthResult checkPermissionForToken(RamAuthRequest authRequest, String accessKeyId, String securityToken, String requestId) throws RamException, MalformedStsTokenException;

    /**
     * Results are keyed by the keys of the given map.
     */
    Map<String, RamAuthResult> batchCheckPermissionForSubUser(Map<String, RamAuthRequest> authRequests, String parentUid, String subUserId) throws RamException;

    Map<String, RamAuthResult> batchCheckPermissionForSubUser(Map<String, RamAuthRequest> authRequests, String parentUid, String subUserId, String requestId) throws RamException;

    Map<String, RamAuthResult> batchCheckPermissionForToken(Map<String, RamAuthRequest> authRequests, String accessKeyId, String securityToken) throws RamException, MalformedStsTokenException;

    Map<String, RamAuthResult> batchCheckPermissionForToken(Map<String, RamAuthRequest> authRequests, String accessKeyId, String securityToken, String requestId) throws RamException, MalformedStsTokenException;

    void shutdown() throws InterruptedException;
}
