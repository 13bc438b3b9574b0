package com.aliyun.ram.decision;

/**
 * Flags that resolvers set on a DecisionContext to change how Evaluator runs; listed by name in
 * the decision report.
 */
public enum EvaluationFlag {
    /**
     * The principal is a service-linked role, so control policies are not applied to it.
     */
    SkipControlPolicyForSLR,
}
