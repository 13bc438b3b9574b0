package com.alibaba.assessment.util;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * What ZooKeeper holds for one topic: its config znode as JSON and the names of its partition
 * znodes.
 */
public class TopicResult {
    private JSONObject topicConfigInfo;
    private List<String> partitions;

    public JSONObject getTopicConfigInfo() {
        return topicConfigInfo;
    }

    public void setTopicConfigInfo(JSONObject topicConfigInfo) {
        this.topicConfigInfo = topicConfigInfo;
    }

    public List<String> getPartitions() {
        return partitions;
    }

    public void setPartitions(List<String> partitions) {
        this.partitions = partitions;
    }
}
