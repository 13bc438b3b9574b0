package com.alibaba.kafka.open.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * Instance editions; getName() is the spec type stored on the instance and named in the settings.
 */
public enum InstanceSpecTypeEnum {
    NORMAL("normal"),
    PROFESSIONAL("professional"),
    PROFESSIONAL_FOR_HIGH_READ("professionalForHighRead"),
    OPEN_SOURCE_FOR_LOCAL_DISK("openSourceForLocalDisk"),
    SERVERLESS("serverless");

    private final String name;

    InstanceSpecTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A null or empty name gives NORMAL, an unknown one null.
     */
    public static InstanceSpecTypeEnum nameOfIfNullThenDefault(String name) {
        if (StringUtils.isEmpty(name)) {
            return NORMAL;
        }
        for (InstanceSpecTypeEnum temp : InstanceSpecTypeEnum.values()) {
            if (temp.name.equals(name)) {
                return temp;
            }
        }
        return null;
    }
}
