package com.alibaba.kafka.open.enums;

/**
 * No explicit codes; renaming changes name() and reordering changes ordinal().
 */
public enum ServerlessOperatorEnum {

    // 不处理
    NONE,

    // 扩容
    EXPAND,

    // 缩容
    SHRINK,

    // 均衡
    REBALANCE,

    // 有错误
    HAS_ERROR;
}
