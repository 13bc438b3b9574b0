/*
 * Evaluator variant whose control-policy stage always returns ALLOW, so evaluate() effectively
 * starts at the token-policy check and ignores any ControlPolicyTarget sets and the
 * SkipControlPolicyForSLR flag.
 */
package com.aliyun.ram.decision;

import com.aliyun.ram.RamException;
import com.aliyun.ram.evaluator.PolicyEvaluator.Effect;

import java.util.Map;

public class EvaluatorWithCPDisabled extends Evaluator {

    public EvaluatorWithCPDisabled(Map<String, String> authRequest, DecisionContext decisionContext) {
        super(authRequest, decisionContext);
    }

    public EvaluatorWithCPDisabled(Map<String, String> authRequest, DecisionContext decisionContext, DecisionReport decisionReport) {
        super(authRequest, decisionContext, decisionReport);
    }

    @Override
    protected Effect evaluateControlPolicies() throws RamException {
        return Effect.ALLOW;
    }
}
