package com.aliyun.ram.sync_message;

/**
 * sync message 的类型名称
 */
public class SyncMessageTypeNames {
    public static final String UserPolicies = "UserPolicies";
    public static final String RolePolicies = "RolePolicies";
    public static final String GroupPolicies = "GroupPolicies";
    public static final String UserGroups = "UserGroups";
    public static final String Policy = "Policy";
    public static final String Role = "Role";
    public static final String ControlPolicy = "ControlPolicy";
    public static final String AccountControlRoutes = "AccountControlRoutes";
    public static final String TargetControlPolicies = "TargetControlPolicies";
}
