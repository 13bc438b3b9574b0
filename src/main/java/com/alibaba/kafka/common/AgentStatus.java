/*
 * Maps each agent outcome to a numeric status code and a message string, both fixed when the enum
 * constant is built and read back through the two getters. The codes fall into groups: success
 * codes in the 200s, topic failures from 601 to 616, consumer-group failures from 651, ZooKeeper
 * failures from 901, and a catch-all at 10001.
 */
package com.alibaba.kafka.common;

public enum AgentStatus {
    OK(200, "OK"),
    STOPPING(222, "STOPPING"),
    /**
     * The message is not always the constant name: this constant reports
     * "MethodExecutionException", and the timeout constant below also adds the "Method" prefix.
     */
    ExecutionException(601, "MethodExecutionException"),
    TimeoutException(602,"MethodTimeoutException"),
    InterruptedException(603, "InterruptedException"),
    ParameterIllegal(604, "ParameterIllegal"),
    NoPermitForConsumer(605, "NoPermitForConsumer"),
    SignException(606, "SignException"),
    TopicExistsException(607, "TopicExistsException"),
    TopicNotFoundException(608, "TopicNotFoundException"),
    TopicConfigException(608, "TopicConfigException"),
    TopicCreateException(609, "TopicCreateException"),
    TopicRouteException(610, "TopicRouteException"),
    TopicDeleteException(611, "TopicDeleteException"),
    TopicAddPartitionException(612, "TopicAddPartitionException"),
    TopicStatusException(613, "TopicStatusException"),
    TopicDeleteMayBeInUseException(614, "TopicDeleteMayBeInUseException"),
    TopicAddPartitionNumNotEqual(615, "TopicAddPartitionNumNotEqual"),
    TopicCreateOrUpdateTopicConfigException(616, "TopicCreateOrUpdateTopicConfigException"),
    ConsumerNeverRunningException(651, "ConsumerNeverRunningException"),
    ConsumerSearchOffsetException(652, "ConsumerSearchOffsestException"),
    ConsumerGroupActive(653, "ConsumerGroupActive"),
    ConsumerGroupResetException(654, "ConsumerGroupResetException"),
    QueryTopicConsumeByWhoException(655, "queryTopicConsumeByWhoException"),
    ConsumerGroupMigrateOffsetsException(656, "ConsumerGroupMigrateOffsetsException"),
    ZKException(901, "ZKException"),
    ZKNoNodeException(902, "ZKNoNodeException"),
    ZKBadVersionException(903, "ZKBadVersionException"),
    UnknownError(10001, "UnknownError");

    /**
     * Status and msg are assigned only by the constructor and have no setters, so each constant's
     * code and message pair never changes.
     */
    private int status;
    private String msg;

    AgentStatus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
