/*
 * Shared string constants, two topic action names and a request-id key, read statically without an
 * instance.
 */
package com.alibaba.kafka.common.constant;

public class AgentConstant {
    public static final String TOPIC_ADDPARTITION = "addPartition";
    public static final String TOPIC_CONFIG = "config";
    public static final String REQUEST_ID = "REQUEST_ID";
    public AgentConstant() {
    }
}
