package com.alibaba.kafka.open.enums;

/**
 * Deploy environments, by the names DeployEnvUtil uses.
 */
public enum DeployEnvEnum {
    DAILY_TEST("daily_test"),
    PRE_PRODUCTION("pre_production"),
    PRODUCTION("production");

    private final String env;

    DeployEnvEnum(String env) {
        this.env = env;
    }

    public String getEnv() {
        return env;
    }

    /**
     * Takes the env or the constant name in any letter case, e.g. "pre_production" or
     * "PRE_PRODUCTION". Null or unmatched input gives null.
     */
    public static DeployEnvEnum mixValueOf(String value) {
        for (DeployEnvEnum temp : DeployEnvEnum.values()) {
            if (temp.env.equalsIgnoreCase(value)) {
                return temp;
            }
        }
        return null;
    }
}
