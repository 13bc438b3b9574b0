/*
 * Catalogues connector task kinds, each carrying a lookup value, a direction tag ("sink", "out" or
 * "unknown") and a description. Callers turn a stored string back into a constant through get,
 * which never returns null.
 */
package com.alibaba.kafka.open.enums;

public enum ConnectorTaskTypeEnum {
    UNKNOWN("UNKNOWN","unknown","没定义的任务类型"),
    KAFKA2ODPS("KAFKA2ODPS","sink","从kafka同步数据到odps"),
    KAFKA2MC("KAFKA2MC","sink","从kafka同步数据到Max Compute"),
    KAFKA2FC("KAFKA2FC","sink","从kafka同步数据到Function Compute"),
    KAFKA2OSS("KAFKA2OSS","sink","从kafka同步数据到Oss"),
    KAFKA2ES("KAFKA2ES", "sink", "从kafka同步数据到Es"),
    KAFKA2ADB("KAFKA2ADB", "sink", "从kafka同步到Adb"),
    KAFKA2DLA("KAFKA2DLA", "out","从kafka同步数据到Dla"),
    MYSQL2KAFKA("MYSQL2KAFKA", "out","从mysql同步数据到Kafka"),
    KAFKA2FC4ETL("KAFKA2FC4ETL", "sink","从kafka同步数据到Function Compute，然后再发回kafka"),
    KAFKA2OTS("KAFKA2OTS", "sink","从kafka同步数据到Ots"),
    KAFKA2OTS4MS("KAFKA2OTS4MS", "sink","从kafka同步数据到Ots，用于消息搜索"),
    ;

    private String value;
    private String type;
    private String desc;

    ConnectorTaskTypeEnum(String value, String type, String desc) {
        this.value = value;
        this.type = type;
        this.desc = desc;
    }

    /**
     * Exact, case-sensitive match on value, so any unmatched input returns UNKNOWN. For example
     * "kafka2oss" returns UNKNOWN, and so does null, because temp.value.equals(null) is false.
     */
    public static ConnectorTaskTypeEnum get(String value) {
        for (ConnectorTaskTypeEnum temp : ConnectorTaskTypeEnum.values()) {
            if (temp.value.equals(value)) {
                return temp;
            }
        }
        return UNKNOWN;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
