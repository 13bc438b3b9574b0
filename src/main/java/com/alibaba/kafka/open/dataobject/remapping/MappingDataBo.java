package com.alibaba.kafka.open.dataobject.remapping;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import lombok.Data;

/**
 * A topic's queue mapping as stored in ZooKeeper: old queue id to new queue id.
 */
@Data
public class MappingDataBo {
    private Map<Integer, Integer> mapping;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
