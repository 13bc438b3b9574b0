/*
 * Answers sub-user and token permission checks through a Guava LoadingCache placed in front of the
 * Lite checker's calls to the RAM service. Each public check builds a Check key, and cached(Check)
 * either fetches its answer or loads it. The loader calls back into the superclass, so only misses
 * and refreshes reach the service. A token rejection is stored as a value and rethrown on each
 * hit, while other failures are not cached and surface as RamException. Batch checks run the
 * single path once per entry and keep each entry's ID.
 */
package com.aliyun.ram;

import com.aliyun.ram.evaluator.PolicyEvaluator;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The checker without the V2 engine: asks the RAM service as the Lite checker does, and keeps each
 * check's answer, an effect or a token's rejection, in a cache built from the builder's capacity,
 * expire, refresh, concurrency and ticker settings. A check is found again by its principal and its
 * request without acs:CurrentTime and a batch's ID. Each entry of a batch is such a check; token
 * decodes always ask the service.
 */
public class RamAuthCheckerImplPro extends RamAuthCheckerImplLite {
    private static Logger logger = LoggerFactory.getLogger(RamAuthCheckerImplPro.class);

    /**
     * By check, its effect or the MalformedStsTokenException that rejected its token.
     */
    private final LoadingCache<Check, Object> cache;
    /**
     * When set, every cached(Check) call writes one info line with the answer.
     */
    private final boolean requestLevelLoggingEnabled;

    /**
     * The cache is built after super(...) because its loader calls the superclass checks. A
     * ticker, when given, replaces the clock Guava uses for expiry and refresh.
     */
    public RamAuthCheckerImplPro(RamBuilder ramBuilder) {
        super(liteBuilder(ramBuilder));
        CacheBuilder<Object, Object> cacheBuilder = CacheBuilder.newBuilder()
                .initialCapacity(ramBuilder.getCapacity())
                .maximumSize(ramBuilder.getMaxCapacity())
                .expireAfterWrite(ramBuilder.getCacheExpireTime(), ramBuilder.getCacheExpireTimeUnit())
                .refreshAfterWrite(ramBuilder.getCacheRefreshTime(), ramBuilder.getCacheRefreshTimeUnit())
                .concurrencyLevel(ramBuilder.getConcurrency());
        // A null ticker leaves Guava's default system ticker in place.
        if (ramBuilder.getTicker() != null) {
            cacheBuilder.ticker(ramBuilder.getTicker());
        }
        // A MalformedStsTokenException becomes the stored value, so a rejected token is not sent
        // to the service again until its entry expires. A RamException or runtime exception
        // propagates instead; Guava stores nothing for that check, so the next call retries it.
        cache = cacheBuilder.build(new CacheLoader<Check, Object>() {
            @Override
            public Object load(Check check) throws Exception {
                try {
                    return check.ask();
                } catch (MalformedStsTokenException e) {
                    return e;
                }
            }
        });
        requestLevelLoggingEnabled = ramBuilder.isRequestLevelLoggingEnabled();
    }

    /**
     * Static because it runs inside the super(...) call, before any instance field exists. It
     * carries over only the URL, the connection timeout converted to milliseconds (3 SECONDS
     * becomes 3000), the connection limit and the STS flag.
     */
    private static RamBuilderLite liteBuilder(RamBuilder ramBuilder) {
        RamBuilderLite lite = RamBuilderLite.newRamBuilderLite(ramBuilder.getRamUrl());
        lite.setConnectionTimeOut((int) ramBuilder.getConnectionTimeOutTimeUnit().toMillis(ramBuilder.getConnectionTimeOut()));
        lite.setMaxConnections(ramBuilder.getMaxConnections());
        lite.setStsTokenVerificationDisabled(ramBuilder.isStsTokenExpirationCheckDisabled());
        return lite;
    }

    @Override
    public PolicyEvaluator.Effect checkPermissonForSubUser(RamAuthRequest authRequest, long parentUid, long subuserId, String requestId) throws RamException {
        try {
            // The ids go in as decimal strings, so 123 and 456 become "123" and "456", and
            // Check.ask parses them back.
            return cached(new Check(authRequest, requestId, false, Long.toString(parentUid), Long.toString(subuserId)));
        } catch (MalformedStsTokenException e) {
            throw new IllegalStateException("a sub-user check has no token", e);
        }
    }

    @Override
    public PolicyEvaluator.Effect checkPermissonForToken(RamAuthRequest authRequest, String accessKeyId, String securityToken, String requestId) throws RamException, MalformedStsTokenException {
        return cached(new Check(authRequest, requestId, true, accessKeyId, securityToken));
    }

    @Override
    public RamAuthResponseList batchCheckPermissionForSubUser(RamAuthRequestList ramAuthRequestList, long parentUid, long subUserId, String requestId) throws RamException {
        try {
            return cached(ramAuthRequestList, requestId, false, Long.toString(parentUid), Long.toString(subUserId));
        } catch (MalformedStsTokenException e) {
            throw new IllegalStateException("a sub-user check has no token", e);
        }
    }

    @Override
    public RamAuthResponseList batchCheckPermissionForToken(RamAuthRequestList ramAuthRequestList, String accessKeyId, String securityToken, String requestId) throws RamException, MalformedStsTokenException {
        return cached(ramAuthRequestList, requestId, true, accessKeyId, securityToken);
    }

    /**
     * Entries are checked one by one in list order, each through the cache. A failure on any entry
     * throws and drops the responses already gathered.
     */
    private RamAuthResponseList cached(RamAuthRequestList ramAuthRequestList, String requestId, boolean forToken,
                                       String principalId, String secret) throws RamException, MalformedStsTokenException {
        List<RamAuthResponse> responses = new ArrayList<>();
        for (RamAuthRequest authRequest : ramAuthRequestList.getRamAuthRequestList()) {
            RamAuthResponse response = RamAuthResponse.fromEffect(cached(new Check(authRequest, requestId, forToken, principalId, secret)));
            // The ID is read from the request itself because Check strips it from the key. Entries
            // "a" and "b" with the same action and resource therefore share one cache entry, but
            // each response keeps its own ID.
            response.setId(authRequest.getAuthRequestMap().get("ID"));
            responses.add(response);
        }
        return new RamAuthResponseList(responses);
    }

    /**
     * ExecutionException wraps a checked exception thrown by load, and UncheckedExecutionException
     * wraps a runtime one. A RamException cause is rethrown as is; any other cause is wrapped in a
     * new RamException.
     */
    private PolicyEvaluator.Effect cached(Check check) throws RamException, MalformedStsTokenException {
        Object answer;
        try {
            answer = cache.get(check);
        } catch (ExecutionException | UncheckedExecutionException e) {
            if (e.getCause() instanceof RamException) {
                throw (RamException) e.getCause();
            }
            throw new RamException("check failed: " + e.getCause(), e.getCause());
        }
        // The principal id is logged but not the secret. String.valueOf prints a cached token
        // rejection as the exception's text.
        if (requestLevelLoggingEnabled) {
            logger.info("request {}: {} on {} by {} is {}", check.requestId, check.authRequest.getAction(),
                    check.authRequest.getResource(), check.principalId, String.valueOf(answer));
        }
        // The same stored exception object is thrown to every caller that hits this entry.
        if (answer instanceof MalformedStsTokenException) {
            throw (MalformedStsTokenException) answer;
        }
        return (PolicyEvaluator.Effect) answer;
    }

    /**
     * One check as the cache knows it: a sub-user's (parent uid and sub-user id) or a token's
     * (access key id and security token). The request and its id ride along to ask the service.
     */
    private class Check {
        private final RamAuthRequest authRequest;
        private final String requestId;
        private final boolean forToken;
        private final String principalId;
        private final String secret;
        /**
         * The cache identity of the request: a copy of asMap() without acs:CurrentTime and ID.
         */
        private final Map<String, String> conditions;

        Check(RamAuthRequest authRequest, String requestId, boolean forToken, String principalId, String secret) {
            this.authRequest = authRequest;
            this.requestId = requestId;
            this.forToken = forToken;
            this.principalId = principalId;
            this.secret = secret;
            // The removals below act on this private copy, not on whatever map asMap returns.
            this.conditions = new HashMap<>(authRequest.asMap());
            // Dropping the time lets checks that differ only in when they were made share one
            // entry, until it expires or refreshes.
            this.conditions.remove("acs:CurrentTime");
            this.conditions.remove("ID");
        }

        /**
         * RamAuthCheckerImplPro.super reaches the Lite checker's methods directly. Calling the
         * overriding ones here would re-enter the cache from inside its own load.
         */
        PolicyEvaluator.Effect ask() throws RamException, MalformedStsTokenException {
            if (forToken) {
                return RamAuthCheckerImplPro.super.checkPermissonForToken(authRequest, principalId, secret, requestId);
            }
            return RamAuthCheckerImplPro.super.checkPermissonForSubUser(authRequest,
                    Long.parseLong(principalId), Long.parseLong(secret), requestId);
        }

        /**
         * requestId and authRequest are left out, so the same check made under two request ids
         * shares one entry. For tokens the secret is the security token, so each token gets its
         * own entry.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Check)) {
                return false;
            }
            Check other = (Check) o;
            return forToken == other.forToken && Objects.equals(principalId, other.principalId)
                    && Objects.equals(secret, other.secret) && conditions.equals(other.conditions);
        }

        /**
         * Hashes exactly the fields equals compares, as the cache's hashing needs.
         */
        @Override
        public int hashCode() {
            return Objects.hash(forToken, principalId, secret, conditions);
        }
    }
}
