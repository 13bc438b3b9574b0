/*
 * String codes for three topic operations: create a topic, delete a topic, add partitions.
 */
package com.alibaba.kafka.open.constant;

public class BizType {
    public static final String CREATE_TOPIC = "CreateTopic";
    public static final String DELETE_TOPIC = "DeleteTopic";
    public static final String ADD_PARTITION = "AddPartition";
}
