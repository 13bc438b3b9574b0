/*
 * Part of the RAM service stand-in (see RamServiceStub): the five actions RamAuthCheckerImplLite
 * calls. Each check is decided with the SDK's own PolicyEvaluator over the principal's policies in
 * the data file: an explicit deny of any policy wins, else an allow, else a deny. Each call
 * answered prints a line to the standard output.
 */
package ramservice;

import com.aliyun.ram.RamAuthResponse;
import com.aliyun.ram.RamException;
import com.aliyun.ram.evaluator.PolicyEvaluator;
import com.aliyun.ram.evaluator.PolicyEvaluator.Effect;
import com.aliyun.ram.evaluator.PreparedPolicyDocument;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class LiteActions {
    private static final String MALFORMED_TOKEN = "4002";
    private static final String TOKEN_EXPIRED = "4003";

    private interface Check {
        ObjectNode apply(JsonNode authRequest) throws Exception;
    }

    private final RamServiceStub stub;
    private final PolicyEvaluator evaluator = new PolicyEvaluator();

    private LiteActions(RamServiceStub stub) {
        this.stub = stub;
    }

    static void register(RamServiceStub stub) {
        LiteActions actions = new LiteActions(stub);
        actions.register("CheckPermissionForSubUser", r -> actions.forSubUser(r, r.path("AuthRequest")));
        actions.register("BatchCheckPermissionForSubUser", r -> actions.batch(r, a -> actions.forSubUser(r, a)));
        actions.register("CheckPermissionForToken", r -> actions.forToken(r, r.path("AuthRequest")));
        actions.register("BatchCheckPermissionForToken", r -> actions.batch(r, a -> actions.forToken(r, a)));
        actions.register("DecodeSTSToken", actions::decode);
    }

    /**
     * Registers the action so that each call it answers prints a line: its name and answer.
     */
    private void register(String actionName, RamServiceStub.Action action) {
        stub.register(actionName, request -> {
            JsonNode response = action.handle(request);
            System.out.println(actionName + ": " + response);
            return response;
        });
    }

    /**
     * Data file: Accounts.{uid}.Users.{subUserId} lists the names of the sub-user's policies in
     * Accounts.{uid}.Policies; an unknown sub-user has none.
     */
    private ObjectNode forSubUser(JsonNode request, JsonNode authRequest) throws Exception {
        JsonNode subUser = request.path("SubUserInfo");
        JsonNode account = stub.data().path("Accounts").path(subUser.path("ParentUid").asText());
        return result(decide(account, account.path("Users").path(subUser.path("SubUserId").asText()), toMap(authRequest)));
    }

    /**
     * Data file: Tokens.{accessKeyId} holds the token's SecurityToken, ExpireDate (epoch millis)
     * and decoded parameters. An AssumedRoleUser token acts with the policies of its role,
     * Accounts.{AccountUID}.Roles.{RoleName}, any other with those of its UserId; its session
     * Policy, when it has one, must allow as well.
     */
    private ObjectNode forToken(JsonNode request, JsonNode authRequest) throws Exception {
        JsonNode sts = request.path("STSToken");
        JsonNode token = stub.data().path("Tokens").path(sts.path("AccessKeyId").asText());
        String rejected = reject(sts, token);
        if (rejected != null) {
            return RamServiceStub.MAPPER.createObjectNode().put("CheckPermissionResult", rejected)
                    .put("CheckPermissionMessage", MALFORMED_TOKEN.equals(rejected) ? "MalformedToken" : "TokenExpired");
        }
        Map<String, String> authRequestMap = toMap(authRequest);
        Effect effect = decide(PreparedPolicyDocument.prepare(sessionPolicy(token)), authRequestMap, Effect.DENY);
        if (effect == Effect.ALLOW) {
            JsonNode account = stub.data().path("Accounts").path(token.path("AccountUID").asText());
            JsonNode policyNames = "AssumedRoleUser".equals(token.path("TokenType").asText())
                    ? account.path("Roles").path(token.path("RoleName").asText())
                    : account.path("Users").path(token.path("UserId").asText());
            effect = decide(account, policyNames, authRequestMap);
        }
        return result(effect);
    }

    private JsonNode decode(JsonNode request) throws Exception {
        JsonNode sts = request.path("STSToken");
        JsonNode token = stub.data().path("Tokens").path(sts.path("AccessKeyId").asText());
        ObjectNode response = RamServiceStub.MAPPER.createObjectNode();
        String rejected = reject(sts, token);
        if (rejected != null) {
            return response.put("DecodeResult", Integer.parseInt(rejected));
        }
        ObjectNode parameters = token.deepCopy();
        parameters.remove("SecurityToken");
        parameters.put("Policy", sessionPolicy(token));
        response.put("DecodeResult", 2002);
        response.set("DecodedTokenParameters", parameters);
        return response;
    }

    private JsonNode batch(JsonNode request, Check check) throws Exception {
        ArrayNode responses = RamServiceStub.MAPPER.createArrayNode();
        for (JsonNode authRequest : request.path("AuthRequestList")) {
            responses.add(check.apply(authRequest).put("Id", authRequest.path("ID").asText()));
        }
        ObjectNode response = RamServiceStub.MAPPER.createObjectNode();
        response.set("AuthResponseList", responses);
        return response;
    }

    /**
     * The code of a token that fails: unknown or with another SecurityToken, or past its expiry
     * when the caller asks for verification. Null for a good token.
     */
    private static String reject(JsonNode sts, JsonNode token) {
        if (token.isMissingNode() || !token.path("SecurityToken").asText().equals(sts.path("SecurityToken").asText())) {
            return MALFORMED_TOKEN;
        }
        if (sts.path("VerifySTSToken").asBoolean() && token.path("ExpireDate").asLong() < System.currentTimeMillis()) {
            return TOKEN_EXPIRED;
        }
        return null;
    }

    /**
     * The token's session policy as text; the data file may hold it as a document or a string.
     */
    private static String sessionPolicy(JsonNode token) {
        JsonNode policy = token.path("Policy");
        if (policy.isMissingNode() || policy.isNull()) {
            return null;
        }
        return policy.isTextual() ? policy.asText() : policy.toString();
    }

    private Effect decide(JsonNode account, JsonNode policyNames, Map<String, String> authRequest) throws RamException {
        Effect effect = Effect.DENY;
        for (JsonNode policyName : policyNames) {
            JsonNode policy = account.path("Policies").path(policyName.asText());
            if (policy.isMissingNode()) {
                throw new RamException("no policy named " + policyName + " in the account");
            }
            effect = decide(PreparedPolicyDocument.prepare(policy.toString()), authRequest, effect);
            if (effect == Effect.EXPLICIT_DENY) {
                break;
            }
        }
        return effect;
    }

    /**
     * Folds one more policy into the effect so far: its explicit deny wins, its allow turns a deny
     * into an allow.
     */
    private Effect decide(PreparedPolicyDocument policy, Map<String, String> authRequest, Effect soFar) {
        Effect effect = evaluator.evaluatePreparedPolicyDocument(authRequest, policy).getEffect();
        return effect == Effect.DENY ? soFar : effect;
    }

    private static ObjectNode result(Effect effect) {
        RamAuthResponse response = RamAuthResponse.fromEffect(effect);
        return RamServiceStub.MAPPER.createObjectNode()
                .put("CheckPermissionResult", response.getCheckPermissionResult())
                .put("CheckPermissionMessage", response.getCheckPermissionMessage());
    }

    private static Map<String, String> toMap(JsonNode authRequest) {
        Map<String, String> map = new HashMap<>();
        Iterator<Map.Entry<String, JsonNode>> fields = authRequest.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            map.put(field.getKey(), field.getValue().asText());
        }
        return map;
    }
}
