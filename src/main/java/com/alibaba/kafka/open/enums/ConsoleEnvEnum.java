/*
 * Maps console deployment environment strings to constants through a substring match and an exact
 * match. Both fall back to UNKNOWN rather than returning null, including for null input.
 */
package com.alibaba.kafka.open.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * 控制台日常发布环境
 */
public enum ConsoleEnvEnum {

    PUBLIC("publicproduction"),

    PUBLIC_PRE("publicpre_production"),

    PUBLIC_EU("public-euproduction"),

    PUBLIC_EU_PRE("public-eupre_production"),

    PUBLIC_US("public-usproduction"),

    PUBLIC_US_PRE("public-uspre_production"),

    FINANCE("financeproduction"),

    FINANCE_PRE("financepre_production"),

    BJGOV("bjgovproduction"),

    BJGOV_PRE("bjgovpre_production"),

    NEBULA("nebulaproduction"),

    NEBULA_PRE("nebulapre_production"),

    DAILY_TEST("daily_test"),

    UNKNOWN("unknown");

    private final String env;

    ConsoleEnvEnum(String env) {
        this.env = env;
    }

    public String getEnv() {
        return env;
    }

    /**
     * Returns the first constant, in declaration order, whose env occurs anywhere inside value.
     * For example "cn-financepre_production-1" gives FINANCE_PRE, because "financeproduction" is
     * not a substring of it. If one env ever contained another, the order of the constants would
     * decide the result.
     */
    public static ConsoleEnvEnum mixValueOf(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        for (ConsoleEnvEnum temp : ConsoleEnvEnum.values()) {
            if (StringUtils.contains(value, temp.getEnv())) {
                return temp;
            }
        }
        return UNKNOWN;
    }

    /**
     * Whole-string, case-sensitive equality, so a padded or differently cased value such as
     * "PUBLICproduction" gives UNKNOWN.
     */
    public static ConsoleEnvEnum exactValueOf(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        for (ConsoleEnvEnum temp : ConsoleEnvEnum.values()) {
            if (temp.getEnv().equals(value)) {
                return temp;
            }
        }
        return UNKNOWN;
    }
}
