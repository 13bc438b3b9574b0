/*
 * Lists connector task statuses. The first eleven reuse the code and name of
 * BaseK8sTaskStatusEnum, and the rest add connector-only states. valueOf(int) and descOf scan
 * values() in declaration order and return UNKNOWN instead of null when nothing matches. Every
 * code and every name is distinct, so each lookup has at most one match.
 */
package com.alibaba.kafka.open.enums;

public enum ConnectorTaskStatusEnum {

    WAIT_DEPLOY(BaseK8sTaskStatusEnum.WAIT_DEPLOY.getValue(), BaseK8sTaskStatusEnum.WAIT_DEPLOY.getDesc()),
    WAIT_SCHEDULE(BaseK8sTaskStatusEnum.WAIT_SCHEDULE.getValue(), BaseK8sTaskStatusEnum.WAIT_SCHEDULE.getDesc()),
    STARTING(BaseK8sTaskStatusEnum.STARTING.getValue(), BaseK8sTaskStatusEnum.STARTING.getDesc()),
    RUNNING(BaseK8sTaskStatusEnum.RUNNING.getValue(), BaseK8sTaskStatusEnum.RUNNING.getDesc()),
    DELAY_RUN(BaseK8sTaskStatusEnum.DELAY_RUN.getValue(), BaseK8sTaskStatusEnum.DELAY_RUN.getDesc()),
    CREATE_FAILED(BaseK8sTaskStatusEnum.CREATE_FAILED.getValue(), BaseK8sTaskStatusEnum.CREATE_FAILED.getDesc()),
    DELETE_FAILED(BaseK8sTaskStatusEnum.DELETE_FAILED.getValue(), BaseK8sTaskStatusEnum.DELETE_FAILED.getDesc()),
    TARGET_VSW_NOT_SUPPORT(BaseK8sTaskStatusEnum.TARGET_VSW_NOT_SUPPORT.getValue(), BaseK8sTaskStatusEnum.TARGET_VSW_NOT_SUPPORT.getDesc()),
    WAIT_DELETE(BaseK8sTaskStatusEnum.WAIT_DELETE.getValue(), BaseK8sTaskStatusEnum.WAIT_DELETE.getDesc()),
    DELETING(BaseK8sTaskStatusEnum.DELETING.getValue(), BaseK8sTaskStatusEnum.DELETING.getDesc()),
    CREATE_TIMEOUT(BaseK8sTaskStatusEnum.CREATE_TIMEOUT.getValue(), BaseK8sTaskStatusEnum.CREATE_TIMEOUT.getDesc()),

    //UNKNOWN 用于条件判断的内部状态
    UNKNOWN(-1, "UNKNOWN"),

    /**
     * These codes fill the gaps the base enum leaves (0, 4, 6, 7, 8, 10, 11, 14); a new status
     * needs a code used by neither set, or lookups return whichever is declared first.
     */
    INIT(0, "INIT"),
    UNASSIGNED(4, "UNASSIGNED"),
    PAUSED(6, "PAUSED"),

    FAILED(7, "FAILED"),
    DESTROYED(8, "DESTROYED"),

    STOP(10, "STOP"),
    RELEASED(11, "RELEASED"),

    STORED(14, "STORED");

    private int value;
    private String desc;

    ConnectorTaskStatusEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Overloads the generated valueOf(String) with an int version. For example, valueOf(5) gives
     * RUNNING, valueOf(19) gives UNKNOWN, and valueOf(-1) matches UNKNOWN itself.
     */
    public static ConnectorTaskStatusEnum valueOf(int value) {
        for (ConnectorTaskStatusEnum temp : ConnectorTaskStatusEnum.values()) {
            if (temp.getValue() == value) {
                return temp;
            }
        }

        return UNKNOWN;
    }

    /**
     * The comparison is case-sensitive: descOf("RUNNING") gives RUNNING, while descOf("running")
     * or descOf(null) gives UNKNOWN.
     */
    public static ConnectorTaskStatusEnum descOf(String desc) {
        for (ConnectorTaskStatusEnum temp : ConnectorTaskStatusEnum.values()) {
            if (temp.getDesc().equals(desc)) {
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
