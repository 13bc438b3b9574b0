/*
 * An immutable pair of an authorization effect and its decision report text, both fixed at
 * construction.
 */
package com.aliyun.ram;

import com.aliyun.ram.evaluator.PolicyEvaluator;

public class RamAuthResult {
    private final PolicyEvaluator.Effect effect;
    private final String decisionReport;

    public PolicyEvaluator.Effect getEffect() {
        return effect;
    }

    public String getDecisionReport() {
        return decisionReport;
    }

    public RamAuthResult(PolicyEvaluator.Effect effect, String decisionReport) {
        this.effect = effect;
        this.decisionReport = decisionReport;
    }
}
