/*
 * Kinds of scheduled task, each stored as a value string equal to its constant name plus an
 * English description. get converts a stored string back to a constant and falls back to UNKNOWN.
 */
package com.alibaba.kafka.open.enums;

/**
 * 定时任务的类型
 */
public enum ScheduledTaskTypeEnum {

    // 升级服务实例到指定版本
    UPGRADE_SERVICE_VERSION("UPGRADE_SERVICE_VERSION", "upgrade service version"),

    // 变更服务节点的ecs类型
    UPDATE_ECS_TYPE("UPDATE_ECS_TYPE", "update node ecs type"),

    // 释放免费实例的任务
    FREE_INSTANCE_RELEASE("FREE_INSTANCE_RELEASE", "release the free instance"),

    // 变更kafka的配置
    UPDATE_CONFIG_PARAM("UPDATE_CONFIG_PARAM", "update broker configs"),

    // 升级或降级kafka订单
    UPGRADE_OR_DOWNGRADE_ORDER("UPGRADE_OR_DOWNGRADE_ORDER", "upgrade or downgrade kafak order"),

    // 开启ACL功能
    ENABLE_ACL("ENABLE_ACL", "enable acl"),

    // 发送升级服务实例的通知
    NOTIFY_USER_UPGRADE_SERVICE("NOTIFY_USER_UPGRADE_SERVICE", "send notify to user"),

    // 发送升级资源类型的通知
    NOTIFY_USER_UPDATE_ECS_TYPE("NOTIFY_USER_UPDATE_ECS_TYPE", "send notify to user for updating resource"),

    // 发送通知，提醒用户为实例付费
    NOTIFY_USER_PAY_INSTANCE("NOTIFY_USER_PAY_INSTANCE", "notify user to pay instance"),

    // 创建connector任务
    CREATE_CONNECTOR_TASK("CREATE_CONNECTOR_TASK", "create connector task"),

    /**
     * Fallback returned by get for any unrecognised value, so unknown stored values are handled
     * without an exception.
     */
    UNKNOWN("UNKNOWN", "unknown type"),
    ;

    private String value;
    private String desc;

    ScheduledTaskTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Exact, case-sensitive match. Unlike the built-in valueOf(String) it never throws; for
     * example "enable_acl" or null returns UNKNOWN.
     */
    public static ScheduledTaskTypeEnum get(String value) {
        for (ScheduledTaskTypeEnum temp : ScheduledTaskTypeEnum.values()) {
            if (temp.value.equals(value)) {
                return temp;
            }
        }
        return UNKNOWN;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }
}
