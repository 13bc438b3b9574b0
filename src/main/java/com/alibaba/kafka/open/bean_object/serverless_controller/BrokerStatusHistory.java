/*
 * Keeps a broker's current status, the status being watched for, and a time per status. hisTime is
 * keyed by BrokerStatus, so it holds at most one time for each status.
 */
package com.alibaba.kafka.open.bean_object.serverless_controller;

import com.alibaba.fastjson.JSON;
import lombok.Getter;
import lombok.Setter;

import java.util.HashMap;
import java.util.Map;

// 机器的状态，查看状态的变化
public class BrokerStatusHistory {

    // 当前节点的状态
    @Getter
    @Setter
    BrokerStatus curStatus;

    // 正在观察的状态
    @Getter
    @Setter
    BrokerStatus watchStatus;

    // 该节点的状态变化时间历史
    @Getter
    @Setter
    Map<BrokerStatus, Long> hisTime = new HashMap<BrokerStatus, Long>();

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
