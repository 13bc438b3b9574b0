package com.aliyun.ram.evaluator;

import java.util.List;
import java.util.Map;

/**
 * Evaluates one prepared policy document for one auth request. Stateless, so one instance may
 * serve any number of requests and threads.
 */
public class PolicyEvaluator {

    public enum Effect {
        ALLOW,
        /**
         * No statement allows the request, and none denies it.
         */
        DENY,
        /**
         * A Deny statement applies to the request.
         */
        EXPLICIT_DENY,
    }

    public static class Result {
        private final Effect effect;
        private final int matchedStatementIndex;

        Result(Effect effect, int matchedStatementIndex) {
            this.effect = effect;
            this.matchedStatementIndex = matchedStatementIndex;
        }

        public Effect getEffect() {
            return effect;
        }

        /**
         * Index in the document of the statement that decided the effect, or -1 for DENY.
         */
        public int getMatchedStatementIndex() {
            return matchedStatementIndex;
        }
    }

    /**
     * A statement applies when all its conditions hold. An applying Deny statement wins at once,
     * else the first applying Allow statement allows, else the request is denied.
     */
    public Result evaluatePreparedPolicyDocument(Map<String, String> authRequest, PreparedPolicyDocument document) {
        int allowIndex = -1;
        List<PreparedPolicyDocument.Statement> statements = document.getStatements();
        for (int i = 0; i < statements.size(); i++) {
            PreparedPolicyDocument.Statement statement = statements.get(i);
            if (!statement.appliesTo(authRequest)) {
                continue;
            }
            if (!statement.isAllow()) {
                return new Result(Effect.EXPLICIT_DENY, i);
            }
            if (allowIndex < 0) {
                allowIndex = i;
            }
        }
        return allowIndex < 0 ? new Result(Effect.DENY, -1) : new Result(Effect.ALLOW, allowIndex);
    }
}
