/*
 * Defines sub-statuses per connector type, each with a type, a numeric code, a string code and a
 * description. Codes repeat across types, and 1 appears under every connector type, so both
 * lookups need the type as well as a code. Both scan values() in declaration order and return
 * UNKNOWN when no constant matches both. Declaration order therefore decides the result whenever
 * two constants share a type and a code.
 */
package com.alibaba.kafka.open.enums;

public enum ConnectorTaskSubStatusEnum {

    /**
     * The three generic constants have an empty type and strValue. So valueOf("", 0) gives DEFAULT
     * and valueOf("", -2) gives RUNNING_ERROR, while an unlisted code such as valueOf("", 5) gives
     * UNKNOWN.
     */
    UNKNOWN("", -1, "", "UNKNOWN"),
    DEFAULT("", 0, "", "default value"),
    RUNNING_ERROR("", -2, "", "running error"),

    // KAFKA2OSS
    OSS_CREATE_RESOURCE_START("KAFKA2OSS", 1, "", "start to create oss service and function"),
    OSS_CREATE_SERVICE_FAILED("KAFKA2OSS", 2, "", "create oss service failed"),
    OSS_CREATE_FUNCTION_FAILED("KAFKA2OSS", 3, "", "create oss function failed"),
    OSS_CREATE_RESOURCE_SUCCESS("KAFKA2OSS", 5, "", "create oss service and function success"),
    OSS_DELETE_SERVICE_FAILED("KAFKA2OSS", 6, "", "delete oss service failed"),
    OSS_DELETE_FUNCTION_FAILED("KAFKA2OSS", 7, "", "delete oss function failed"),

    // KAFKA2ADB
    ADB_CREATE_RESOURCE_START("KAFKA2ADB", 1, "", "start to create adb service and function"),
    ADB_CREATE_SERVICE_FAILED("KAFKA2ADB", 2, "", "create adb service failed"),
    ADB_CREATE_FUNCTION_FAILED("KAFKA2ADB", 3, "", "create adb function failed"),
    ADB_CREATE_RESOURCE_SUCCESS("KAFKA2ADB", 5, "", "create adb service and function success"),
    ADB_DELETE_SERVICE_FAILED("KAFKA2ADB", 6, "", "delete adb service failed"),
    ADB_DELETE_FUNCTION_FAILED("KAFKA2ADB", 7, "", "delete adb function failed"),


    // MYSQL2KAFKA
    DATAWORKS_CREATE_TASK_FAILED("MYSQL2KAFKA", 1, "", "create task failed"),
    /**
     * Only this group has non-empty string codes, which are the ones the string lookup is built to
     * find. valueOf("MYSQL2KAFKA", "RUN") gives DATAWORKS_QUERY_TASK_RUN, while
     * valueOf("MYSQL2KAFKA", "") gives DATAWORKS_CREATE_TASK_FAILED, the first in the group with
     * an empty string.
     */
    DATAWORKS_QUERY_TASK_INIT("MYSQL2KAFKA", 2, "INIT", "query task status init"),
    DATAWORKS_QUERY_TASK_PENDING("MYSQL2KAFKA", 3, "PENDING", "query task status pending"),
    DATAWORKS_QUERY_TASK_RUN("MYSQL2KAFKA", 4, "RUN", "query task status run"),
    DATAWORKS_QUERY_TASK_SUCCESS("MYSQL2KAFKA", 5, "SUCCESS", "query task status success"),
    DATAWORKS_QUERY_TASK_FAIL("MYSQL2KAFKA", 6, "FAIL", "query task status fail"),

    // KAFKA2ES
    ES_CREATE_RESOURCE_START("KAFKA2ES", 1, "", "start to create es service and function"),
    ES_CREATE_SERVICE_FAILED("KAFKA2ES", 2, "", "create es service failed"),
    ES_CREATE_FUNCTION_FAILED("KAFKA2ES", 3, "", "create es function failed"),
    ES_CREATE_RESOURCE_SUCCESS("KAFKA2ES", 5, "", "create es service and function success"),
    ES_DELETE_SERVICE_FAILED("KAFKA2ES", 6, "", "delete es service failed"),
    ES_DELETE_FUNCTION_FAILED("KAFKA2ES", 7, "", "delete es function failed"),

    // KAFKA2FC4ETL
    ETL_CREATE_SERVICE_FAILED("KAFKA2FC4ETL", 1, "", "create etl service failed"),
    ETL_CREATE_FUNCTION_FAILED("KAFKA2FC4ETL", 2, "", "create etl function failed"),
    ETL_CREATE_RESOURCE_SUCCESS("KAFKA2FC4ETL", 3, "", "create etl service and function success"),
    ETL_CREATE_TEMPLATE_FAILED("KAFKA2FC4ETL", 4, "", "create etl template failed"),
    ETL_DELETE_FUNCTION_FAILED("KAFKA2FC4ETL", 5, "", "delete etl function failed"),
    ETL_DELETE_SERVICE_FAILED("KAFKA2FC4ETL", 6, "", "delete etl service failed"),


    // DEPLOY4EB
    EB_CREATE_TASK_SUCCESS("DEPLOY4EB", 101, "", "create task success"),
    EB_START_TASK_SUCCESS("DEPLOY4EB", 102, "", "start task success")
    ;

    private String type;
    private int value;
    private String strValue;
    private String desc;

    ConnectorTaskSubStatusEnum(String type, int value, String strValue, String desc) {
        this.type = type;
        this.value = value;
        this.strValue = strValue;
        this.desc = desc;
    }

    /**
     * Both the type and the code must match. For example, valueOf("KAFKA2ES", 2) gives
     * ES_CREATE_SERVICE_FAILED, while a null type never matches and gives UNKNOWN.
     */
    public static ConnectorTaskSubStatusEnum valueOf(String taskType, int value) {
        for (ConnectorTaskSubStatusEnum temp : ConnectorTaskSubStatusEnum.values()) {
            if ((temp.getType().equals(taskType)) && (temp.getValue() == value)) {
                return temp;
            }
        }

        return UNKNOWN;
    }

    /**
     * Most constants have an empty strValue, so an empty string returns the first constant of that
     * type. For example, valueOf("KAFKA2OSS", "") gives OSS_CREATE_RESOURCE_START, and a null
     * strValue gives UNKNOWN.
     */
    public static ConnectorTaskSubStatusEnum valueOf(String taskType, String strValue) {
        for (ConnectorTaskSubStatusEnum temp : ConnectorTaskSubStatusEnum.values()) {
            if ((temp.getType().equals(taskType)) && (temp.getStrValue().equals(strValue))) {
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

    public String getStrValue() {
        return strValue;
    }

    public String getType() {
        return type;
    }
}
