package com.alibaba.kafka.open.bean_object.serverless_controller;

// 节点状态
public enum BrokerStatus {

    // 正常运行中
    RUN,

    // 逻辑下线
    LOGIC_STOP,

    // 本机器上移除了机器
    STOMPED,

    // 机器还在，但已经删除掉了分区
    DELETE,

    // 机器正在缩容
    WATCH_SHRINK,

    // 某个节点正在逻辑停止中
    WATCH_STOP

}
