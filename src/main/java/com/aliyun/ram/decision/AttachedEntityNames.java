/*
 * String keys naming the kinds of entity a policy set can be attached to; DecisionContext groups
 * policy sets under these keys, and Evaluator selects what to evaluate by them.
 */
package com.aliyun.ram.decision;

public class AttachedEntityNames {
    public static final String TokenPolicy = "TokenPolicy";
    public static final String RamUser = "RamUser";
    public static final String RamGroup = "RamGroup";
    public static final String RamRole = "RamRole";
    public static final String RamUserForRgScope = "RamUserForRgScope";
    public static final String RamGroupForRgScope = "RamGroupForRgScope";
    public static final String RamRoleForRgScope = "RamRoleForRgScope";
    public static final String ControlPolicyTarget = "ControlPolicyTarget";
}
