/*
 * Checks permissions and decodes security tokens by posting JSON bodies to a remote authorization
 * service over HTTP and parsing its JSON replies with fastjson. The String-based public methods
 * parse ids, generate a request id, and delegate to the long- and list-based methods. Those build
 * a body with an optional RequestId, send it through the single RamClient's doRequest, and map the
 * reply to effects, response lists or a DecodedStsToken. Token checks send VerifySTSToken from the
 * builder setting and turn result codes 4002 and 4003 into exceptions. The only state shared
 * across calls is the pooled HTTP client and that flag, both fixed at construction.
 */
package com.aliyun.ram;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.ram.common.RequestIdGenerator;
import com.aliyun.ram.evaluator.PolicyEvaluator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.lang.StringUtils;

public class RamAuthCheckerImplLite implements RamAuthChecker {
    /**
     * Wraps one HttpClient for the whole checker: each call POSTs a JSON string to
     * ramUrl/api/methodName with a fixed header set plus a per-call timestamp, and returns the
     * response body as text.
     */
    private class RamClient {
        private HttpClient client;
        private String ramUrl;
        private List<Header> headers;

        public RamClient(String ramUrl, int timeOut, int maxConnections) {
            // All requests from this checker share one pooled manager. maxConnections caps the
            // connections open at once across all threads, to the RAM service's one host as well.
            MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
            connectionManager.getParams().setMaxTotalConnections(maxConnections);
            connectionManager.getParams().setDefaultMaxConnectionsPerHost(maxConnections);
            // The same timeOut bounds both opening a connection and waiting for data on an open
            // socket, in the milliseconds that HttpClient 3 parameters use.
            connectionManager.getParams().setConnectionTimeout(timeOut);
            connectionManager.getParams().setSoTimeout(timeOut);
            client = new HttpClient(connectionManager);
            client.getParams().setParameter("http.useragent", USER_AGENT);

            this.ramUrl = ramUrl;

            // Built once and reused by every request; doRequest adds these after its own
            // RAM-Timestamp header, so each POST carries five RAM-* headers.
            headers = new ArrayList<Header>();
            headers.add(new Header("RAM-SignatureMethod", "HmacSHA1"));
            headers.add(new Header("RAM-SignatureVersion", "1.0"));
            headers.add(new Header("RAM-Signature", ""));
            headers.add(new Header("RAM-AccessKeyId", ""));
        }

        private List<Header> getHeaders() {
            return headers;
        }

        public String doRequest(String methodName, String requestString) throws IOException {
            String apiUrl = String.format("%s/api/%s", ramUrl, methodName);

            PostMethod method = new PostMethod(apiUrl);
            // Recomputed on every call as whole seconds since the epoch, truncating milliseconds;
            // for example 12345 ms becomes "12".
            method.addRequestHeader(new Header("RAM-Timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            for(Header header : getHeaders()) {
                method.addRequestHeader(header);
            }

            // The body is encoded as UTF-8 both here and in the request entity, so non-ASCII
            // values in the JSON reach the server unchanged.
            method.getParams().setContentCharset("UTF-8");
            method.setRequestEntity(new StringRequestEntity(requestString, "application/json", "UTF-8"));

            try {
                // The HTTP status code returned by executeMethod is not examined; whatever body
                // comes back is handed to the caller to parse, and network failures surface as
                // IOException.
                client.executeMethod(method);
                return method.getResponseBodyAsString();
            } finally {
                // The body has already been read into a String, so releasing in finally returns
                // the connection to the pool on success and on failure, keeping the maxConnections
                // pool from draining.
                method.releaseConnection();
            }
        }
    }

    /**
     * Result codes from the service: checkForMalformedStsToken compares CheckPermissionResult with
     * 4002 and 4003, and decodedStsToken requires DecodeResult to equal 2002.
     */
    private final int CHECK_CODE_PASS = 2001;
    private final int CHECK_CODE_ValidToken = 2002;
    private final int CHECK_CODE_NoPermission = 4001;
    private final int CHECK_CODE_MalformedToken = 4002;
    private final int CHECK_CODE_TokenExpired = 4003;
    private final int CHECK_CODE_ExplicitDeny = 4004;

    private final String USER_AGENT = "RamJavaSdkLite/1.0";

    /**
     * Taken from the builder and negated into VerifySTSToken for single and batch token checks;
     * decodedStsToken ignores it.
     */
    private final boolean stsTokenVerificationDisabled;
    private RamClient ramClient;

    public RamAuthCheckerImplLite(RamBuilderLite ramBuilderLite) {
        // The only RamClient, created once from the builder's URL, timeout and connection limit,
        // and reused by every call on this instance.
        ramClient = new RamClient(ramBuilderLite.getRamUrl(),
                ramBuilderLite.getConnectionTimeOut(),
              ramBuilderLite.getMaxConnections());
        this.stsTokenVerificationDisabled = ramBuilderLite.isStsTokenVerificationDisabled();
    }

    @Override
    public PolicyEvaluator.Effect checkPermissonForSubUser(RamAuthRequest authRequest, long parentUid, long subuserId) throws RamException {
        // Passes an empty requestId, so the body has no RequestId field; the String-id overloads
        // generate one instead.
        return checkPermissonForSubUser(authRequest, parentUid, subuserId, "");
    }

    @Override
    public PolicyEvaluator.Effect checkPermissonForSubUser(RamAuthRequest authRequest, long parentUid, long subuserId, String requestId) throws RamException{
        JSONObject jsonObjectSubUserInfo = new JSONObject();
        // Ids are sent as decimal strings, so parentUid 123 becomes "123".
        jsonObjectSubUserInfo.put("ParentUid", String.valueOf(parentUid));
        jsonObjectSubUserInfo.put("SubUserId", String.valueOf(subuserId));

        JSONObject jsonObject = new JSONObject();
        // requestId must not be null because isEmpty is called on it; an empty one leaves
        // RequestId out of the body.
        if(!requestId.isEmpty()) {
            jsonObject.put("RequestId", requestId);
        }
        jsonObject.put("AuthRequest", authRequest.asMap());
        jsonObject.put("SubUserInfo", jsonObjectSubUserInfo);

        String retString;
        try {
            retString = ramClient.doRequest("CheckPermissionForSubUser", jsonObject.toJSONString());
        } catch (IOException e) {
            throw new RamException(e.getMessage());
        }
        // The effect is returned as parsed; unlike the token path, no result code is checked here.
        RamAuthResponse response = JSON.parseObject(retString, RamAuthResponse.class);
        return response.getEffect();
    }

    @Override
    public PolicyEvaluator.Effect checkPermissonForToken(RamAuthRequest authRequest, String accessKeyId, String securityToken) throws RamException, MalformedStsTokenException {
        return checkPermissonForToken(authRequest, accessKeyId, securityToken, "");
    }

    @Override
    public PolicyEvaluator.Effect checkPermissonForToken(RamAuthRequest authRequest, String accessKeyId, String securityToken, String requestId) throws RamException, MalformedStsTokenException {
        JSONObject jsonObjectStsToken = new JSONObject();
        // Verification is requested unless the builder disabled it, so the default flag false
        // sends true.
        jsonObjectStsToken.put("VerifySTSToken", !stsTokenVerificationDisabled);
        jsonObjectStsToken.put("AccessKeyId", accessKeyId);
        jsonObjectStsToken.put("SecurityToken", securityToken);

        JSONObject jsonObject = new JSONObject();
        if(!requestId.isEmpty()) {
            jsonObject.put("RequestId", requestId);
        }
        jsonObject.put("AuthRequest", authRequest.asMap());
        jsonObject.put("STSToken", jsonObjectStsToken);

        String retString;
        try {
            retString = ramClient.doRequest("CheckPermissionForToken", jsonObject.toJSONString());
        } catch (IOException e) {
            throw new RamException(e.getMessage());
        }

        RamAuthResponse response = JSON.parseObject(retString, RamAuthResponse.class);
        // Runs before the effect is returned, so a reply of 4002 or 4003 raises an exception and
        // the caller gets no effect.
        checkForMalformedStsToken(response);

        return response.getEffect();
    }

    @Override
    public String getPolicyString(long parentUid, long subuserId) throws RamException {
        // Always throws, because this checker evaluates nothing locally and keeps no policy text.
        throw new RamException("no policy in RamAuthCheckerImplLite");
    }

    @Override
    public DecodedStsToken decodedStsToken(String stsAccessKeyId, String securityToken) throws MalformedStsTokenException, RamException{
        return decodedStsToken(stsAccessKeyId, securityToken, "");
    }

    /**
     * 解析Token
     * @param stsAccessKeyId
     * @param securityToken
     * @param requestId
     * @return 解析后的token结果
     * @throws MalformedStsTokenException
     * @throws RamException
     */
    @Override
    public DecodedStsToken decodedStsToken(String stsAccessKeyId, String securityToken, String requestId) throws MalformedStsTokenException, RamException{
        JSONObject jsonObjectStsToken = new JSONObject();
        // Always true here, whatever stsTokenVerificationDisabled says.
        jsonObjectStsToken.put("VerifySTSToken", true);
        jsonObjectStsToken.put("AccessKeyId", stsAccessKeyId);
        jsonObjectStsToken.put("SecurityToken", securityToken);

        JSONObject jsonObject = new JSONObject();
        if(!requestId.isEmpty()) {
            jsonObject.put("RequestId", requestId);
        }
        jsonObject.put("STSToken", jsonObjectStsToken);

        String retString;
        try {
            retString = ramClient.doRequest("DecodeSTSToken", jsonObject.toJSONString());
        } catch (IOException e) {
            throw new RamException(e.getMessage());
        }
        JSONObject responseJson = JSON.parseObject(retString);
        // Both keys must be present and DecodeResult must be 2002; any other reply raises the same
        // MalformedStsTokenException message, so callers cannot tell a missing field from a
        // different code.
        if (!responseJson.containsKey("DecodeResult") || !responseJson.containsKey("DecodedTokenParameters"))  {
            throw new MalformedStsTokenException("Decode sts token failed");
        }
        if (CHECK_CODE_ValidToken != responseJson.getIntValue("DecodeResult")) {
            throw new MalformedStsTokenException("Decode sts token failed");
        }
        // The nested object is re-serialized and bound to DecodedTokenParameters; account ids
        // arrive as strings and Long.parseLong turns them into longs, throwing
        // NumberFormatException if one is absent or non-numeric.
        DecodedTokenParameters decodedTokenParameters =  JSON.parseObject(responseJson.getString("DecodedTokenParameters"), DecodedTokenParameters.class);
        DecodedStsToken decodedStsToken = new DecodedStsToken();
        decodedStsToken.setAccountBid(Long.parseLong(decodedTokenParameters.getAccountBID()));
        decodedStsToken.setAccountUid(Long.parseLong(decodedTokenParameters.getAccountUID()));
        // The service reply supplies no grantor or player id, so both are set to null.
        decodedStsToken.setGrantorId(null);
        decodedStsToken.setExpireDate(decodedTokenParameters.getExpireDate());
        decodedStsToken.setMfaAuthenticated(decodedTokenParameters.getMultiFactorAuthenticated());
        decodedStsToken.setPlayerUid(null);
        decodedStsToken.setRoleName(decodedTokenParameters.getRoleName());
        decodedStsToken.setPolicy(decodedTokenParameters.getPolicy());

        // Chooses the token type by exact, case-sensitive match: AssumedRoleUser also parses a
        // role id, ImpersonatedUser parses a user id, FederatedUser sets only the principal, and
        // any other value, null included, leaves the type null with principal id and name
        // "Unknown".
        if (StringUtils.equals(decodedTokenParameters.getTokenType(), "AssumedRoleUser")) {
            decodedStsToken.setTokenType(DecodedStsToken.TokenType.AssumedRoleUser);
            decodedStsToken.setRoleId(Long.parseLong(decodedTokenParameters.getRoleId()));
            decodedStsToken.setTokenPrincipalId(decodedTokenParameters.getTokenPrincipalId());
            decodedStsToken.setTokenPrincipalName(decodedTokenParameters.getTokenPrincipalName());
        } else if (StringUtils.equals(decodedTokenParameters.getTokenType(), "ImpersonatedUser")) {
            decodedStsToken.setTokenType(DecodedStsToken.TokenType.ImpersonatedUser);
            decodedStsToken.setUserId(Long.parseLong(decodedTokenParameters.getUserId()));
            decodedStsToken.setTokenPrincipalId(decodedTokenParameters.getTokenPrincipalId());
            decodedStsToken.setTokenPrincipalName(decodedTokenParameters.getTokenPrincipalName());
        } else if (StringUtils.equals(decodedTokenParameters.getTokenType(), "FederatedUser")) {
            decodedStsToken.setTokenType(DecodedStsToken.TokenType.FederatedUser);
            decodedStsToken.setTokenPrincipalId(decodedTokenParameters.getTokenPrincipalId());
            decodedStsToken.setTokenPrincipalName(decodedTokenParameters.getTokenPrincipalName());
        } else {
            decodedStsToken.setTokenPrincipalId("Unknown");
            decodedStsToken.setTokenPrincipalName("Unknown");
            decodedStsToken.setTokenType(null);
        }
        return decodedStsToken;
    }

    @Override
    public RamAuthResponseList batchCheckPermissionForSubUser(RamAuthRequestList ramAuthRequestList, long parentUid, long subUserId) throws RamException {
        return batchCheckPermissionForSubUser(ramAuthRequestList, parentUid, subUserId, "");
    }

    @Override
    public RamAuthResponseList batchCheckPermissionForSubUser(RamAuthRequestList ramAuthRequestList, long parentUid, long subUserId, String requestId) throws RamException {
        // Builds the same SubUserInfo block as the single check, with both ids as decimal strings.
        JSONObject jsonObjectSubUserInfo = new JSONObject();
        jsonObjectSubUserInfo.put("ParentUid", String.valueOf(parentUid));
        jsonObjectSubUserInfo.put("SubUserId", String.valueOf(subUserId));

        JSONObject jsonObject = new JSONObject();
        if(!requestId.isEmpty()) {
            jsonObject.put("RequestId", requestId);
        }
        jsonObject.put("SubUserInfo", jsonObjectSubUserInfo);

        JSONArray jsonArray = new JSONArray();
        // Each request's map is copied into its own JSONObject, so the array keeps the list's
        // order.
        for (RamAuthRequest ramAuthRequest : ramAuthRequestList.getRamAuthRequestList()) {
            JSONObject requestJson = new JSONObject();
            requestJson.putAll(ramAuthRequest.asMap());
            jsonArray.add(requestJson);
        };
        jsonObject.put("AuthRequestList", jsonArray);
        String retString;
        try {
            retString = ramClient.doRequest("BatchCheckPermissionForSubUser", jsonObject.toJSONString());
        } catch (IOException e) {
            throw new RamException(e.getMessage());
        }

        JSONObject responseJson = JSON.parseObject(retString);
        // A reply without AuthResponseList becomes a RamException; the individual results are not
        // checked for token codes here.
        if (!responseJson.containsKey("AuthResponseList")) {
            throw new RamException("CheckPermission Failed");
        }
        JSONArray responseArray = responseJson.getJSONArray("AuthResponseList");
        // The array is re-serialized and bound to typed RamAuthResponse objects, in the order the
        // server returned them.
        List<RamAuthResponse> responseList = JSON.parseArray(responseArray.toJSONString(), RamAuthResponse.class);
        return new RamAuthResponseList(responseList);
    }

    @Override
    public RamAuthResponseList batchCheckPermissionForToken(RamAuthRequestList ramAuthRequestList, String accessKeyId, String securityToken) throws RamException, MalformedStsTokenException {
        return batchCheckPermissionForToken(ramAuthRequestList, accessKeyId, securityToken, "");
    }

    @Override
    public RamAuthResponseList batchCheckPermissionForToken(RamAuthRequestList ramAuthRequestList, String accessKeyId, String securityToken, String requestId) throws RamException, MalformedStsTokenException {
        JSONObject jsonObjectStsToken = new JSONObject();
        // Same verification rule as the single token check, taken from the builder flag.
        jsonObjectStsToken.put("VerifySTSToken", !stsTokenVerificationDisabled);
        jsonObjectStsToken.put("AccessKeyId", accessKeyId);
        jsonObjectStsToken.put("SecurityToken", securityToken);

        JSONArray jsonArray = new JSONArray();
        for (RamAuthRequest ramAuthRequest : ramAuthRequestList.getRamAuthRequestList()) {
            JSONObject requestJson = new JSONObject();
            requestJson.putAll(ramAuthRequest.asMap());
            jsonArray.add(requestJson);
        };

        JSONObject jsonObject = new JSONObject();
        if(!requestId.isEmpty()) {
            jsonObject.put("RequestId", requestId);
        }
        jsonObject.put("STSToken", jsonObjectStsToken);
        jsonObject.put("AuthRequestList", jsonArray);
        String retString;
        try {
            retString = ramClient.doRequest("BatchCheckPermissionForToken", jsonObject.toJSONString());
        } catch (IOException e) {
            throw new RamException(e.getMessage());
        }

        JSONObject responseJson = JSON.parseObject(retString);
        if (!responseJson.containsKey("AuthResponseList")) {
            throw new RamException("CheckPermission Failed");
        }
        JSONArray responseArray = responseJson.getJSONArray("AuthResponseList");
        List<RamAuthResponse> responseList = JSON.parseArray(responseArray.toJSONString(), RamAuthResponse.class);

        // One response carrying 4002 or 4003 throws for the whole batch, and the other results are
        // discarded.
        for(RamAuthResponse authResponse : responseList){
            checkForMalformedStsToken(authResponse);
        }
        return new RamAuthResponseList(responseList);
    }

    /**
     * Compares the string result with "4002" and "4003"; the result must not be null because
     * equals is called on it.
     */
    private void checkForMalformedStsToken(RamAuthResponse authResponse) throws MalformedStsTokenException {
        String result = authResponse.getCheckPermissionResult();
        if(result.equals(String.valueOf(CHECK_CODE_MalformedToken))){
            throw new MalformedStsTokenException("4002 MalformedToken");
        }
        if(result.equals(String.valueOf(CHECK_CODE_TokenExpired))){
            // Code 4003 raises ExpiredStsTokenException instead of the MalformedStsTokenException
            // used for 4002.
            throw new ExpiredStsTokenException("4003 TokenExpired");
        }
    }

    private String generateUUID() {
        // Supplies a fresh request id for every String-based overload that is called without one.
        return RequestIdGenerator.next();
    }

    private RamAuthRequestList convertAuthRequestMapToRequestList(Map<String, RamAuthRequest> authRequests ) {
        RamAuthRequestList authRequestList = new RamAuthRequestList();
        for(Map.Entry<String, RamAuthRequest> entry : authRequests.entrySet()){
            // Each map key is passed with its request to add, so keys come back in getEffectMap;
            // the list follows the map's iteration order.
            authRequestList.add(entry.getValue(), entry.getKey());
        }
        return authRequestList;
    }

    private Map<String,RamAuthResult> convertAuthResponseListToResultMap(RamAuthResponseList responseList) {
        Map<String, PolicyEvaluator.Effect> effectMap = responseList.getEffectMap();
        HashMap<String, RamAuthResult> resultMap = new HashMap<>();
        // Rebuilds a map with the same keys as getEffectMap, wrapping each effect in a
        // RamAuthResult.
        for(Map.Entry<String, PolicyEvaluator.Effect> entry : effectMap.entrySet()){
            resultMap.put(entry.getKey(), new RamAuthResult(entry.getValue(), ""));
        }
        return resultMap;
    }

    @Override
    public RamAuthResult checkPermissionForSubUser(RamAuthRequest authRequest, String parentUid, String subUserId)  throws RamException{
        // Unlike the long-based overloads, this path always sends a RequestId, generated here.
        return checkPermissionForSubUser(authRequest, parentUid, subUserId, generateUUID());
    }

    @Override
    public RamAuthResult checkPermissionForSubUser(RamAuthRequest authRequest, String parentUid, String subUserId, String requestId)  throws RamException{
        // Both ids must be decimal strings; a non-numeric value throws NumberFormatException
        // before any request is sent.
        PolicyEvaluator.Effect effect = checkPermissonForSubUser(authRequest, Long.parseLong(parentUid), Long.parseLong(subUserId), requestId);
        return new RamAuthResult(effect,"");
    }

    @Override
    public RamAuthResult checkPermissionForToken(RamAuthRequest authRequest, String accessKeyId, String securityToken)  throws RamException, MalformedStsTokenException{
        // Generates a request id, then delegates to the overload that takes one.
        return checkPermissionForToken(authRequest, accessKeyId, securityToken, generateUUID());
    }

    @Override
    public RamAuthResult checkPermissionForToken(RamAuthRequest authRequest, String accessKeyId, String securityToken, String requestId)  throws RamException, MalformedStsTokenException{
        // Wraps the effect from the token check; a 4002 or 4003 reply has already thrown by this
        // point.
        PolicyEvaluator.Effect effect = checkPermissonForToken(authRequest, accessKeyId, securityToken, requestId);
        return new RamAuthResult(effect, "");
    }

    @Override
    public Map<String, RamAuthResult> batchCheckPermissionForSubUser(Map<String, RamAuthRequest> authRequests, String parentUid, String subUserId) throws RamException{
        // Generates one request id for the whole batch, then delegates.
        return batchCheckPermissionForSubUser( authRequests,  parentUid,  subUserId, generateUUID());
    }

    @Override
    public Map<String, RamAuthResult> batchCheckPermissionForSubUser(Map<String, RamAuthRequest> authRequests, String parentUid, String subUserId, String requestId) throws RamException{
        // Converts the map to a keyed list, sends it as one batch request, and maps the effects
        // back by the same keys.
        RamAuthRequestList authRequestList = convertAuthRequestMapToRequestList(authRequests);
        RamAuthResponseList responseList = batchCheckPermissionForSubUser(authRequestList, Long.parseLong(parentUid), Long.parseLong(subUserId), requestId);
        return convertAuthResponseListToResultMap(responseList);
    }

    @Override
    public Map<String, RamAuthResult> batchCheckPermissionForToken(Map<String, RamAuthRequest> authRequests, String accessKeyId, String securityToken) throws RamException, MalformedStsTokenException{
        // Generates one request id for the whole batch, then delegates.
        return batchCheckPermissionForToken(authRequests, accessKeyId, securityToken, generateUUID());
    }

    @Override
    public Map<String, RamAuthResult> batchCheckPermissionForToken(Map<String, RamAuthRequest> authRequests, String accessKeyId, String securityToken, String requestId) throws RamException, MalformedStsTokenException{
        // Same map-to-list-to-map flow as the sub-user batch; any 4002 or 4003 reply throws before
        // any map is built.
        RamAuthRequestList authRequestList = convertAuthRequestMapToRequestList(authRequests);
        RamAuthResponseList responseList = batchCheckPermissionForToken(authRequestList, accessKeyId, securityToken, requestId);
        return convertAuthResponseListToResultMap(responseList);
    }

    @Override
    public void shutdown() throws InterruptedException {
    }
}
