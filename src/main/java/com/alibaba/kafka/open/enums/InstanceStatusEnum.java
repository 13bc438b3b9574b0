/*
 * Lists the numeric lifecycle codes of an instance, from deployment through upgrades, updates,
 * errors and serverless scaling, and converts a stored int back to a constant. The codes are not
 * in declaration order and have gaps; for example 4 and 12 to 14 are unassigned.
 */
package com.alibaba.kafka.open.enums;

public enum InstanceStatusEnum {

    UNKNOWN(-1, "未知状态"),

    WAIT_DEPLOY(0, "待部署"),

    INITIALIZING(1, "硬件资源准备中"),

    PREPARED(2, "初始化中"),

    STARTING(3, "启动中"),

    RUN(5, "服务中"),

    MIGRATING(6, "迁移中"),

    /**
     * 准备升级，过渡状态
     */
    WAIT_UPGRADE(7, "准备升级"),

    /**
     * 升级中
     */
    UPGRADING(8, "升级中"),

    /**
     * 准备变更
     */
    WAIT_UPDATE(9, "准备变更"),

    /**
     * 变更中
     */
    UPDATING(11, "变更中"),

    FREEZE(15, "冻结中"),

    RELEASED(10, "已释放"),

    DEPLOY_ERROR(101, "部署失败"),

    UPGRADE_ERROR(102, "升级失败"),

    UPDATE_ERROR(103, "变更失败"),

    MIGRATION_ERROR(104, "迁移失败"),

    FREE_INSTANCE_STOPPED(201, "实例已停机"),

    // 准备弹性
    WAIT_SERVERLESS(301, "准备弹性"),

    DEPLOYING_SERVERLESS(302, "部署弹性"),

    CHECKING_SERVERLESS(303, "完成部署弹性"),

    FAIL_SERVERLESS(310, "部署弹性失败");

    ;

    private int value;
    private String desc;

    InstanceStatusEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Linear scan on the numeric code, so unassigned codes such as 4 return UNKNOWN, the same
     * constant that -1 maps to. This int overload sits beside the implicit valueOf(String), which
     * looks up by name.
     */
    public static InstanceStatusEnum valueOf(int value) {
        for (InstanceStatusEnum temp : InstanceStatusEnum.values()) {
            if (temp.getValue() == value) {
                return temp;
            }
        }
        return UNKNOWN;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
