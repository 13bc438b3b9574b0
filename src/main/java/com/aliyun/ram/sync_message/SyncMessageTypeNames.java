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

    /**
     * The key of a message: its type and the ids that find it, joined by ':', as in
     * "UserPolicies:1001:2001" for the policies of user 2001 in account 1001. The RAM slave matches
     * keys without regard to case.
     */
    public static String key(String type, String... ids) {
        StringBuilder key = new StringBuilder(type);
        for (String id : ids) {
            key.append(':').append(id);
        }
        return key.toString();
    }
}
