package com.alibaba.kafka.open.enums;

/**
 * The console a deployment serves; the names are the prefixes of ConsoleEnvEnum's envs.
 */
public enum ConsoleTypeEnum {
    PUBLIC,
    FINANCE,
    BJGOV,
    NEBULA
}
