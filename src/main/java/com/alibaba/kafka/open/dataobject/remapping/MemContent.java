/*
 * Holds the in-memory working state of a remapping run. Its parts are a per-topic map from Integer
 * to Integer, a topic list, per-topic maps keyed by RocketMQ MessageQueue, per-topic MappingDataBo
 * entries, and per-topic, per-queue Changer records pairing a max offset with a time. It also
 * holds the next RebalanceStatus. toFullString writes everything through fastjson, while toString
 * prints only sizes, the next status and the MappingDataBo entries.
 */
package com.alibaba.kafka.open.dataobject.remapping;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.dataobject.TopicInfoDo;
import com.alibaba.rocketmq.common.message.MessageQueue;
import com.google.common.collect.Maps;
import lombok.Getter;
import lombok.Setter;

import java.beans.ConstructorProperties;
import java.util.List;
import java.util.Map;

public class MemContent {
    /**
     * Starts null, unlike zKBeanMap and topicWrittenMap, so readers must handle null until
     * setTopicMapping runs; toString does.
     */
    private Map<String, Map<Integer, Integer>> topicMapping;
    private List<TopicInfoDo> topicList;
    /**
     * These two maps have no access modifier, so code in the same package can reach them directly
     * as well as through the accessors.
     */
    Map<String, Map<MessageQueue, Integer>> newTopicQueueMap;
    /**
     * Starts as an empty HashMap. toString calls forEach on it without a null check, so it must
     * stay non-null, even after setZKBeanMap, for toString to work.
     */
    Map<String, MappingDataBo> zKBeanMap = Maps.newHashMap();
    private Map<String, Map<MessageQueue, Changer>> topicWrittenMap = Maps.newHashMap();
    private RebalanceStatus nextStatus;

    /**
     * fastjson reads the public getters, so every map and list is written in full, unlike the
     * size-only toString.
     */
    public String toFullString(){
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        // For example, nextStatus null, a topicMapping with 2 topics, the other nullable fields
        // unset and an empty zKBeanMap give "simple
        // info:,nextStatus:null,topicMapping.size:2,topicList.size:null,topicWrittenMap.size:0,newTopicQueueMap.size:null[]".
        StringBuilder sb = new StringBuilder();
        sb.append("simple info:");
        sb.append(",nextStatus:" + nextStatus);
        sb.append(",topicMapping.size:" + (topicMapping == null ? "null" : topicMapping.size()));
        sb.append(",topicList.size:" + (topicList == null ? "null" : topicList.size()));
        sb.append(",topicWrittenMap.size:" + (topicWrittenMap == null ? "null" : topicWrittenMap.size()));
        sb.append(",newTopicQueueMap.size:" + (newTopicQueueMap == null ? "null" : newTopicQueueMap.size()));
        sb.append("[");
        // Entries are appended as topic:value with no separator between them, using each
        // MappingDataBo's own toString.
        zKBeanMap.forEach((topic, zkBean) -> {
            sb.append(topic + ":" + zkBean.toString());
        });
        sb.append("]");
        return sb.toString();
    }

    public void setTopicMapping(Map<String, Map<Integer, Integer>> topicMapping) {
        this.topicMapping = topicMapping;
    }

    public void setTopicList(List<TopicInfoDo> topicList) {
        this.topicList = topicList;
    }

    public void setNewTopicQueueMap(Map<String, Map<MessageQueue, Integer>> newTopicQueueMap) {
        this.newTopicQueueMap = newTopicQueueMap;
    }

    public void setZKBeanMap(Map<String, MappingDataBo> zKBeanMap) {
        this.zKBeanMap = zKBeanMap;
    }

    public void setTopicWrittenMap(Map<String, Map<MessageQueue, Changer>> topicWrittenMap) {
        this.topicWrittenMap = topicWrittenMap;
    }

    public void setNextStatus(RebalanceStatus nextStatus) {
        this.nextStatus = nextStatus;
    }

    public Map<String, Map<Integer, Integer>> getTopicMapping() {
        return topicMapping;
    }

    public List<TopicInfoDo> getTopicList() {
        return topicList;
    }

    public Map<String, Map<MessageQueue, Integer>> getNewTopicQueueMap() {
        return newTopicQueueMap;
    }

    public Map<String, MappingDataBo> getZKBeanMap() {
        return zKBeanMap;
    }

    public Map<String, Map<MessageQueue, Changer>> getTopicWrittenMap() {
        return topicWrittenMap;
    }

    public RebalanceStatus getNextStatus() {
        return nextStatus;
    }




    /**
     * Pairs a max offset with a time for one queue. Lombok generates the getters and setters on
     * the fields.
     */
    public static class Changer {
        @Setter
        @Getter
        private long maxOffset;
        @Setter
        @Getter
        private long time;

        @ConstructorProperties({"maxOffset", "time"})
        public Changer(long maxOffset, long time) {
            this.maxOffset = maxOffset;
            this.time = time;
        }
    }
}
