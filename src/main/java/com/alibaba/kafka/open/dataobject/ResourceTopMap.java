/*
 * Sums metric rows into per-metric totals keyed by topic or consumer group, and returns them as
 * lists sorted from largest to smallest. Each row passed to putMetricsObj is dispatched on its
 * "name" entry and split into one or three metric series, and every value goes through put, which
 * adds it into aggregateMap. getData and toString rebuild data from aggregateMap on every call, so
 * rows added later show up in the next read. The internal topic __consumer_offsets is dropped from
 * every list at that point.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.enums.SlsItemNameEnum;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Top数据查询结果封装
 */
public class ResourceTopMap {

    /**
     * 返回封装数据集合
     */
    private Map<String, List<ResourceTopItem>> data = Maps.newHashMap();

    /**
     * 中间map  Map<metricsName, Map<topic或group, ResourceTopItem>>
     */
    private Map<String, Map<String, ResourceTopItem>> aggregateMap = Maps.newHashMap();

    /**
     * 忽略内部topic ， 如：__consumer_offsets
     */
    private Set<String> innerTopic = Sets.newHashSet("__consumer_offsets");

    /**
     * Keys read from each incoming row: NAME chooses the enum case, and TOPIC_NAME or GROUP_NAME
     * gives the key that values are summed under.
     */
    private static final String NAME = "name";

    private static final String TOPIC_NAME = "topic";

    private static final String GROUP_NAME = "consumerGroup";

    /**
     * 流量
     */
    private static final String INPUT_BYTES = "inputBytes";

    /**
     * tps
     */
    private static final String INPUT_REQS = "inputReqs";

    /**
     * msg
     */
    private static final String INPUT_MSGS = "inputMsgs";

    /**
     * 输出
     */
    private static final String OUTPUT_BYTES = "outputBytes";

    /**
     * 消费tps
     */
    private static final String OUTPUT_REQS = "outputReqs";

    /**
     * 消费msg
     */
    private static final String OUTPUT_MSGS = "outputMsgs";

    /**
     * 堆积消息量
     */
    private static final String ACCUMULATION = "accumulation";


    /**
     * 添加一条记录
     */
    public ResourceTopMap putMetricsObj(Map<String, Object> metricsObj){
        // A null row is ignored and this is still returned, so chained calls keep working.
        if (null == metricsObj) {
            return this;
        }
        // String.valueOf turns a missing entry into the text "null", so a row with no topic is
        // summed under the key "null".
        String name = String.valueOf(metricsObj.get(NAME));

        String topicName = String.valueOf(metricsObj.get(TOPIC_NAME));

        String groupName = String.valueOf(metricsObj.get(GROUP_NAME));

        // valueOf throws IllegalArgumentException when the name matches no SlsItemNameEnum
        // constant; constants other than the three cases below add nothing.
        switch (SlsItemNameEnum.valueOf(name)){
            // One input row fans out into three per-topic series (bytes, requests, messages), each
            // summed on its own.
            case topicInputItem:
                put(SlsItemNameEnum.topicInputItemBytes.name(), topicName, getNumber(metricsObj, INPUT_BYTES));
                put(SlsItemNameEnum.topicInputItemReqs.name(), topicName, getNumber(metricsObj, INPUT_REQS));
                put(SlsItemNameEnum.topicInputItemMsgs.name(), topicName, getNumber(metricsObj, INPUT_MSGS));
                break;

            case topicOutputItem:
                put(SlsItemNameEnum.topicOutputItemBytes.name(), topicName, getNumber(metricsObj, OUTPUT_BYTES));
                put(SlsItemNameEnum.topicOutputItemReqs.name(), topicName, getNumber(metricsObj, OUTPUT_REQS));
                put(SlsItemNameEnum.topicOutputItemMsgs.name(), topicName, getNumber(metricsObj, OUTPUT_MSGS));

                break;

            // Accumulation is keyed by consumer group rather than topic and is stored under the
            // same enum name as the row.
            case accumulationItem:
                put(SlsItemNameEnum.accumulationItem.name(), groupName, getNumber(metricsObj, ACCUMULATION));
                break;
        }
        return this;
    }


    /**
     * A missing or null value counts as 0. Any other value is parsed from its toString, so 12 or
     * "12.5" become 12.0 and 12.5, and non-numeric text throws NumberFormatException.
     */
    private double getNumber(Map<String, Object> metricsObj, String key){
        if(null == metricsObj.get(key)){
            return 0;
        }
        return Double.parseDouble(metricsObj.get(key).toString());
    }

    /**
     * 添加或累加记录
     * @param type         指标名
     * @param resourceType topic或group
     * @param number       该指标的数值
     */
    public ResourceTopMap put(String type, String resourceType, double number) {

        // The inner map for a metric is created the first time that metric is seen.
        Map<String, ResourceTopItem> resourceTopItemMap = aggregateMap.get(type);
        if (null == resourceTopItemMap) {
            resourceTopItemMap = new HashMap<>();
            aggregateMap.put(type,resourceTopItemMap);
        }

        // Repeated keys add up: put("m","t1",3) followed by put("m","t1",4) leaves one item for t1
        // holding 7. An existing item is changed in place.
        ResourceTopItem resourceTopItem = resourceTopItemMap.get(resourceType);
        if(null==resourceTopItem){
            resourceTopItem = new ResourceTopItem(resourceType, number);
        } else {
            resourceTopItem.setNumber(resourceTopItem.getNumber() + number);
        }

        resourceTopItemMap.put(resourceType, resourceTopItem);

        return this;
    }


    /**
     * 生成 返回数据
     */
    private ResourceTopMap generateData() {
        // data is replaced with a new map and rebuilt in full on each call, so totals are never
        // listed twice. A map returned by an earlier call keeps its old contents.
        this.data = Maps.newHashMap();
        for (String type : aggregateMap.keySet()) {
            Map<String, ResourceTopItem> resourceTopItemMap = aggregateMap.get(type);

            List<ResourceTopItem> resourceTopItems = data.get(type);
            if (null == resourceTopItems) {
                resourceTopItems = Lists.newArrayList();
                data.put(type, resourceTopItems);
            }

            for( String resourceType : resourceTopItemMap.keySet() ){
                // The check is by name only, so a consumer group with the same name would also be
                // skipped.
                if (innerTopic.contains(resourceType)) {
                    continue;
                }
                ResourceTopItem resourceTopItem = resourceTopItemMap.get(resourceType);

                resourceTopItems.add(resourceTopItem);
            }

            // compareTo orders items by descending number, for example 5, 9, 2 becomes 9, 5, 2.
            // The sort is stable, so tied items keep their HashMap iteration order.
            Collections.sort(resourceTopItems);
        }

        return this;
    }


    @Override
    public String toString() {
        // Goes through getData, so every toString regenerates and re-sorts the lists before
        // serializing them.
        return JSON.toJSONString(getData());
    }

    /**
     * Each call runs generateData first, which makes the returned map match everything added so
     * far.
     */
    public Map<String, List<ResourceTopItem>> getData() {
        generateData();
        return data;
    }

    /**
     * 封装相同类型topic总数
     */
    public class ResourceTopItem implements Comparable {

        /**
         * topic或group
         */
        String resourceType;

        /**
         * 指标数值 number
         */
        double number;

        public ResourceTopItem(String resourceType, double number) {
            this.resourceType = resourceType;
            this.number = number;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        /**
         * 比较大小，数值大的排在前面
         */
        @Override
        public int compareTo(Object o) {
            // null and objects of other types return -1, which places this item before them.
            if (null == o) {
                return -1;
            }
            if (o instanceof ResourceTopItem) {
                ResourceTopItem resourceTopItem = (ResourceTopItem) o;
                // Exact double equality decides a tie. Otherwise the larger number returns -1 and
                // sorts first.
                if (this.getNumber() == resourceTopItem.getNumber()) {
                    return 0;
                }
                return (this.getNumber() > resourceTopItem.getNumber()) ? -1 : 1;
            }
            return -1;
        }
    }


}
