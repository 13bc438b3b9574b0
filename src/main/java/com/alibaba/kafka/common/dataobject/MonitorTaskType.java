package com.alibaba.kafka.common.dataobject;

/**
 * 监控任务的定义
 */
public enum MonitorTaskType {

    /**
     * Monitor Task消费进度
     */
    CONSUMEOFFSET, CONSUMEOFFSET4TOPIC,

    /**
     * Monitor Task消息堆积
     */
    MESSAGEACCUMULATION, MESSAGEACCUMULATION4TOPIC,

    /**
     * Monitor Task TOPIC每秒写入条数
     */
    TOPICINPUT,

    /**
     * Monitor Task TOPIC每秒写出条数
     */
    TOPICOUTPUT,

    /**
     * Monitor Task INSTANCE每秒写入条数
     */
    INSTANCEINPUT,

    /**
     * Monitor Task INSTANCE每秒写出条数
     */
    INSTANCEOUTPUT,

    /**
     * Monitor Task INSTANCE磁盘使用率
     */
    INSTANCEDISKCAPACITY
}
