/*
 * A single key string, tieredStoreSize, naming a tiered storage size field.
 */
package com.alibaba.kafka.open.constant;

public class ConsoleConstant {
    public static final String TIERED_STORE_SIZE = "tieredStoreSize";
}
