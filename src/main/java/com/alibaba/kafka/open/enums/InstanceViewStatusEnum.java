/*
 * Status codes shown for an instance view. Its numbering differs from InstanceStatusEnum
 * (MIGRATION_ERROR is 103 here and 104 there), so codes can't be passed between the two unchanged.
 */
package com.alibaba.kafka.open.enums;

public enum InstanceViewStatusEnum {

    WAIT_DEPLOY(0, "待部署"),

    DEPLOYING(1, "部署中"),

    RUN(2, "服务中"),

    FREEZE(3, "冻结中"),

    WILL_EXPIRE(4, "即将过期"),

    EXPIRED(5, "已过期"),

    RELEASED(6, "已释放"),

    UPGRADING(7, "升级中"),

    MIGRATING(8, "迁移中"),

    DEPLOY_ERROR(101, "部署失败"),

    UPGRADE_ERROR(102, "升级失败"),

    MIGRATION_ERROR(103, "迁移失败");

    ;

    private int value;
    private String desc;

    InstanceViewStatusEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Unlike InstanceStatusEnum.valueOf there is no fallback: an unassigned code such as 9 throws
     * IllegalArgumentException.
     */
    public static InstanceViewStatusEnum valueOf(int value) {
        for (InstanceViewStatusEnum temp : InstanceViewStatusEnum.values()) {
            if (temp.getValue() == value) {
                return temp;
            }
        }

        throw new IllegalArgumentException("the value is illegal, value=" + value);
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
