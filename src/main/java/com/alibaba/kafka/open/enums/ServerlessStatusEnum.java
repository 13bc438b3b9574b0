package com.alibaba.kafka.open.enums;

/**
 * No explicit codes, so name() and ordinal() identify each status, and renaming or reordering
 * changes them.
 */
public enum ServerlessStatusEnum {

    // 未知状态
    UNKNOWN,

    // 暂停状态
    PAUSE,

    // 开始
    BEGIN,

    // 初始化
    INITED,

    // 变更ECS资源
    UPDATE_RESOURCE,

    // 创建新ECS资源
    DEPLOY_RESOURCE,

    WAIT_RESOURCE,

    UPDATE_SERVICE,

    WAIT_SERVICE,

    TOEND,

    END,

    FAIL,

    // 终止释放资源中
    RESOURCE_OUTTIME_TODO,

    // 终止检查资源中
    RESOURCE_OUTTIME_CHECK,

    // 负载均衡
    REBALANCE,

}
