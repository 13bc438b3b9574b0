/*
 * Defines the base task statuses, each with a numeric code and a name equal to the constant name;
 * the codes run from 1 to 18 with gaps. ConnectorTaskStatusEnum copies these values, so editing a
 * code here changes it there.
 */
package com.alibaba.kafka.open.enums;

public enum BaseK8sTaskStatusEnum {

    WAIT_DEPLOY(1, "WAIT_DEPLOY"),
    WAIT_SCHEDULE(2, "WAIT_SCHEDULE"),
    STARTING(3, "STARTING"),
    RUNNING(5, "RUNNING"),
    DELAY_RUN(9, "DELAY_RUN"),
    CREATE_FAILED(12, "CREATE_FAILED"),
    DELETE_FAILED(13, "DELETE_FAILED"),
    TARGET_VSW_NOT_SUPPORT(15, "TARGET_VSW_NOT_SUPPORT"),
    WAIT_DELETE(16, "WAIT_DELETE"),
    DELETING(17, "DELETING"),
    CREATE_TIMEOUT(18, "CREATE_TIMEOUT")
    ;

    private int value;
    private String desc;

    BaseK8sTaskStatusEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
