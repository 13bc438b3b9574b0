/*
 * Maps connector operation names to constants that carry a Chinese description, with UNKNOWN as
 * the fallback.
 */
package com.alibaba.kafka.open.enums;

public enum ConnectorTaskOperationEnum {

    UNKNOWN("Unknown", "未定义操作"),
    QUERY_JOB_STATUS("QueryJobStatus", "查看任务状态"),
    PAUSE("Pause", "暂停任务"),
    RESUME("Resume", "恢复任务"),
    DELETE("Delete", "删除任务"),
    ADD("Add", "新启动任务"),
    QUERY_JOB("QueryJob", "查看指定任务"),
    ;

    private String value;
    private String desc;

    ConnectorTaskOperationEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * The match on value is exact and case-sensitive. Null or unmatched text, such as "pause",
     * returns UNKNOWN rather than null.
     */
    public static ConnectorTaskOperationEnum get(String value) {
        for (ConnectorTaskOperationEnum temp : ConnectorTaskOperationEnum.values()) {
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
