/*
 * Drives CoreRamAuthChecker over a SyncMessageCache whose client is built in memory. values maps
 * lowercase "type:ids" keys to JSON bodies, and askedKeys records every key the cache fetches.
 * Each test can therefore assert both a decision's effect and the exact set of keys the resolvers
 * read for it. The client's version and range calls throw, so these tests pass only if the cache
 * reads by key alone.
 */
package com.aliyun.ram;

import com.aliyun.ram.evaluator.PolicyEvaluator.Effect;
import com.aliyun.ram.heartbeat.HeartbeatInfoProviderRegistry;
import com.aliyun.ram.ramslave.GetSyncMessageLatestVersionV2Response;
import com.aliyun.ram.ramslave.GetSyncMessagesByKeysV2Response;
import com.aliyun.ram.ramslave.GetSyncMessagesRangeV2Response;
import com.aliyun.ram.sync_message.Preprocessor;
import com.aliyun.ram.sync_message.RamPolicy;
import com.aliyun.ram.sync_message.SyncMessageCache;
import com.aliyun.ram.sync_message.SyncMessageClient;
import com.aliyun.ram.sync_message.SyncMessageHeader;
import com.aliyun.ram.sync_message.SyncMessagePacket;
import com.aliyun.ram.sync_message.SyncMessageTypeNames;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The sync-message keys the resolvers read and what they put into a decision, through
 * CoreRamAuthChecker over a cache of messages held here; and that cache with no polling.
 */
public class CoreRamAuthCheckerTest {
    /**
     * Allows every ecs action on every resource.
     */
    private static final String ALLOW_ECS = "{\"PolicyDocument\": {\"Statement\": [{\"Effect\": \"Allow\", \"Action\": \"ecs:*\", \"Resource\": \"*\"}]}}";
    /**
     * Allows everything but denies ecs:StopInstance to any principal whose ARN does not match role
     * ecs-admin in some account.
     */
    private static final String ONLY_ADMINS_STOP = "{\"PolicyDocument\": {\"Statement\": ["
            + "{\"Effect\": \"Allow\", \"Action\": \"*\", \"Resource\": \"*\"},"
            + "{\"Effect\": \"Deny\", \"Action\": \"ecs:StopInstance\", \"Resource\": \"*\","
            + " \"Condition\": {\"StringNotLike\": {\"acs:PrincipalARN\": \"acs:ram:*:*:role/ecs-admin\"}}}]}}";

    /**
     * A header's type is chosen by comparing these names, ignoring case, with the key's text
     * before its first colon.
     */
    private static final List<String> TYPES = Arrays.asList(SyncMessageTypeNames.UserPolicies, SyncMessageTypeNames.RolePolicies,
            SyncMessageTypeNames.GroupPolicies, SyncMessageTypeNames.UserGroups, SyncMessageTypeNames.Policy, SyncMessageTypeNames.Role,
            SyncMessageTypeNames.ControlPolicy, SyncMessageTypeNames.AccountControlRoutes, SyncMessageTypeNames.TargetControlPolicies);

    /**
     * A key missing from this map is answered with status "Nonexistent" and a null body.
     */
    private final Map<String, String> values = new HashMap<>();
    /**
     * A TreeSet makes the comparison with the expected keys ignore order and repeated reads.
     */
    private final Set<String> askedKeys = new TreeSet<>();
    private final SyncMessageClient client = new SyncMessageClient() {
        @Override
        public GetSyncMessageLatestVersionV2Response getSyncMessageLatestVersionV2() {
            throw new UnsupportedOperationException();
        }

        @Override
        public GetSyncMessagesByKeysV2Response getSyncMessagesByKeysV2(List<String> keys) {
            GetSyncMessagesByKeysV2Response response = new GetSyncMessagesByKeysV2Response();
            for (String key : keys) {
                askedKeys.add(key);
                SyncMessageHeader header = new SyncMessageHeader();
                header.setKey(key);
                for (String type : TYPES) {
                    // Every key must contain a colon, or indexOf returns -1 and substring throws.
                    if (type.equalsIgnoreCase(key.substring(0, key.indexOf(':')))) {
                        header.setType(type);
                    }
                }
                header.setVersion(1);
                // Absent keys still get a packet, marked as not existing, instead of being left
                // out of the response.
                header.setStatus(values.containsKey(key) ? SyncMessageHeader.STATUS_VALID : "Nonexistent");
                response.getSyncMessages().add(new SyncMessagePacket(header, values.get(key)));
            }
            return response;
        }

        @Override
        public GetSyncMessagesByKeysV2Response getSyncMessagesByKeysLEV2(List<String> keys) {
            // The LE variant is answered exactly like the plain key lookup.
            return getSyncMessagesByKeysV2(keys);
        }

        @Override
        public GetSyncMessagesRangeV2Response getSyncMessagesRangeV2(long startVersion, int maxCount) {
            throw new UnsupportedOperationException();
        }
    };
    /**
     * JUnit builds a new test instance for each test, so values, askedKeys and this cache start
     * empty in every test.
     */
    private final CoreRamAuthChecker checker = new CoreRamAuthChecker(new SyncMessageCache(client, 100, 60000, 0,
            new Preprocessor(Arrays.asList("ecs"))));

    /**
     * Adds resource group rg-dev to the shared request, which makes the resolvers also read keys
     * scoped by rg-dev.
     */
    private static RamAuthRequest request(String action) {
        RamAuthRequest request = RamAuthCheckerImplProV2Test.request(action);
        request.putOtherCondition("acs:ResourceGroupId", "rg-dev");
        return request;
    }

    @Test
    public void aSubUserReadsItsPoliciesGroupsAndControlRoutesInBothScopes() throws Exception {
        // User 2001 of account 1001 belongs to group ops, which attaches policy p-ecs.
        values.put("usergroups:1001:2001", "{\"Groups\": [\"ops\"]}");
        values.put("grouppolicies:1001:ops", "{\"Policies\": [{\"PolicyId\": \"p-ecs\"}]}");
        values.put("policy:p-ecs", ALLOW_ECS);
        assertEquals(Effect.ALLOW, checker.checkPermissionForSubUser(request("ecs:StartInstance"), "1001", "2001").getEffect());
        // User policies and groups are read both under the account id and under rg-dev. Group
        // policies are read only for ops, which was found under 1001, and accountcontrolroutes is
        // read even though it has no value.
        assertEquals(new TreeSet<>(Arrays.asList("accountcontrolroutes:1001", "userpolicies:1001:2001", "usergroups:1001:2001",
                "userpolicies:rg-dev:2001", "usergroups:rg-dev:2001", "grouppolicies:1001:ops", "policy:p-ecs")), askedKeys);
    }

    @Test
    public void aRoleIsFoundByNameItsPoliciesByIdAndControlPoliciesSpareItByArn() throws Exception {
        // The route points account 1001 at control policy cp-stop.
        values.put("accountcontrolroutes:1001", "{\"Targets\": [\"1001\"]}");
        values.put("targetcontrolpolicies:1001", "{\"Policies\": [{\"PolicyId\": \"cp-stop\"}]}");
        values.put("controlpolicy:cp-stop", ONLY_ADMINS_STOP);
        values.put("role:1001:ecs-admin", "{\"IsServiceLinkedRole\": false}");
        values.put("rolepolicies:1001:3001", "{\"Policies\": [{\"PolicyId\": \"p-ecs\"}]}");
        values.put("policy:p-ecs", ALLOW_ECS);
        // The role key uses the role name, while role policies are found by the grantor id 3001.
        // ecs-admin matches the StringNotLike pattern, so the deny does not apply.
        assertEquals(Effect.ALLOW, checker.checkPermissionForToken(request("ecs:StopInstance"), role("ecs-admin")).getEffect());
        // ecs-operator does not match, so the control policy deny wins over the role's allow.
        assertEquals(Effect.EXPLICIT_DENY, checker.checkPermissionForToken(request("ecs:StopInstance"), role("ecs-operator")).getEffect());
        assertEquals(new TreeSet<>(Arrays.asList("accountcontrolroutes:1001", "targetcontrolpolicies:1001", "controlpolicy:cp-stop",
                "role:1001:ecs-admin", "role:1001:ecs-operator", "rolepolicies:1001:3001", "rolepolicies:rg-dev:3001", "policy:p-ecs")), askedKeys);

        values.put("role:1001:ecs-linked", "{\"IsServiceLinkedRole\": true}");
        // A service-linked role is allowed even though its name does not match ecs-admin, so the
        // control policy deny is not applied to it.
        assertEquals(Effect.ALLOW, checker.checkPermissionForToken(request("ecs:StopInstance"), role("ecs-linked")).getEffect());

        values.put("userpolicies:1001:2001", "{\"Policies\": [{\"PolicyId\": \"p-ecs\"}]}");
        RamAuthRequest posing = request("ecs:StopInstance");
        // A sub-user request that carries the admin role's ARN as a condition is still explicitly
        // denied, so the value supplied in the request does not exempt it.
        posing.putOtherCondition("acs:PrincipalARN", "acs:ram::1001:role/ecs-admin");
        assertEquals(Effect.EXPLICIT_DENY, checker.checkPermissionForSubUser(posing, "1001", "2001").getEffect());
    }

    /**
     * With a polling cycle of 0, a key read after its refresh interval is fetched again on that read.
     */
    @Test
    public void aCacheWithNoPollingRefreshesOnReadReportsAndShutsDown() throws Exception {
        // The third argument of 1 lets an entry go stale after about a millisecond, so the 10 ms
        // sleep below makes the next read refetch.
        SyncMessageCache cache = new SyncMessageCache(client, 100, 1, 0, new Preprocessor(Arrays.asList("ecs")));
        values.put("policy:p-ecs", ALLOW_ECS);
        // The stub holds only "policy:p-ecs", so the cache must ask for the key in lower case for
        // the later read to see the new body.
        cache.get("Policy:p-ecs");
        values.put("policy:p-ecs", ONLY_ADMINS_STOP);
        Thread.sleep(10);
        // The second read returns the replaced document, showing the entry was fetched again.
        assertTrue(((RamPolicy) cache.get("Policy:p-ecs")).getPolicyDocument().contains("ecs:StopInstance"));
        // These calls only have to complete without throwing.
        cache.registerHeartbeatInfoProviders(new HeartbeatInfoProviderRegistry());
        cache.shutdown();
    }

    /**
     * The token belongs to account 1001 as an assumed role; grantor 3001 is the id the
     * rolepolicies keys use.
     */
    private static DecodedStsToken role(String roleName) {
        DecodedStsToken token = new DecodedStsToken();
        token.setAccountUid(1001);
        token.setTokenType(DecodedStsToken.TokenType.AssumedRoleUser);
        token.setRoleName(roleName);
        token.setGrantorId(3001L);
        return token;
    }
}
