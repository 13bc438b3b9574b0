/*
 * Holds an instance's full config map and its pending-change map, writes them out with fastjson,
 * and reads typed values back with fixed defaults. Objects come from create() or fromJson(), are
 * filled through the chaining put methods, and toJson(boolean) stamps the current time and the
 * effective flag before writing the whole object. When marked effective, the pending changes are
 * dropped first. Both maps start as TreeMaps, so their keys serialize in sorted order.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * kafka实例动态配置
 */
public class KafkaInstanceConfigs {
    /**
     * 配置时间
     */
    private long time;
    /**
     * 所有配置是否生效
     */
    private boolean effective;
    /**
     * 配置
     */
    private Map<String, String> allConfigs = Maps.newTreeMap();
    /**
     * 变更配置
     */
    private Map<String, String> alterConfigs = Maps.newTreeMap();

    private KafkaInstanceConfigs() {
    }

    public static KafkaInstanceConfigs create() {
        return new KafkaInstanceConfigs();
    }

    /**
     * Null or empty input gives an empty object with time 0 and effective false rather than null.
     */
    public static KafkaInstanceConfigs fromJson(String configStr) {
        if (StringUtils.isEmpty(configStr)) {
            return new KafkaInstanceConfigs();
        }

        return JSON.parseObject(configStr, new TypeReference<KafkaInstanceConfigs>() {
        });
    }

    /**
     * Stores the value as text: 5 becomes "5", and a null value becomes the string "null".
     */
    public KafkaInstanceConfigs putToAllConfigs(String key, Object value) {
        this.allConfigs.put(key, String.valueOf(value));
        return this;
    }

    public KafkaInstanceConfigs putAllConfigs(Map<String, String> configMap) {
        this.allConfigs.putAll(configMap);
        return this;
    }


    public KafkaInstanceConfigs putAlterConfigs(Map<String, String> configMap) {
        this.alterConfigs.putAll(configMap);
        return this;
    }

    /**
     * 设置配置是否生效并序列化,生效时同时清空变更配置
     */
    public String toJson(boolean effective) {
        //确定当前配置生效
        this.time = System.currentTimeMillis();
        this.effective = effective;
        // The clear runs before serialization, so the written JSON carries an empty alterConfigs.
        // The clear also stays on this object, so a later toAlterConfigJson() returns "{}".
        if (effective) {
            this.alterConfigs = Maps.newTreeMap();
        }
        return JSON.toJSONString(this);
    }

    public String toAllConfigJson() {
        return JSON.toJSONString(this.allConfigs);
    }

    public String toAlterConfigJson() {
        return JSON.toJSONString(this.alterConfigs);
    }

    /**
     * A missing key reads as "false". Boolean.valueOf is true only for "true" in any letter case,
     * so "yes" or "1" give false.
     */
    public boolean findBooleanKeyFromAll(String key) {
        Preconditions.checkNotNull(key);
        return Boolean.valueOf(this.allConfigs.getOrDefault(key, "false"));
    }

    /**
     * A missing key gives 0. A stored value that is not a decimal int, such as "1.5", makes
     * Integer.valueOf throw NumberFormatException.
     */
    public Integer findIntegerKeyFromAll(String key) {
        Preconditions.checkNotNull(key);
        return Integer.valueOf(this.allConfigs.getOrDefault(key, "0"));
    }

    /**
     * A missing key gives "", but a key mapped to null gives "null", because getOrDefault returns
     * the stored null.
     */
    public String findStringKeyFromAll(String key) {
        Preconditions.checkNotNull(key);
        return String.valueOf(this.allConfigs.getOrDefault(key, ""));
    }

    /**
     * Uses the same defaults and parsing as the FromAll readers, applied to the pending-change
     * map.
     */
    public boolean findBooleanKeyFromAlter(String key) {
        Preconditions.checkNotNull(key);
        return Boolean.valueOf(this.alterConfigs.getOrDefault(key, "false"));
    }

    public Integer findIntegerKeyFromAlter(String key) {
        Preconditions.checkNotNull(key);
        return Integer.valueOf(this.alterConfigs.getOrDefault(key, "0"));
    }

    public String findStringKeyFromAlter(String key) {
        Preconditions.checkNotNull(key);
        return String.valueOf(this.alterConfigs.getOrDefault(key, ""));
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public Map<String, String> getAllConfigs() {
        return allConfigs;
    }

    public void setAllConfigs(Map<String, String> allConfigs) {
        this.allConfigs = allConfigs;
    }

    public Map<String, String> getAlterConfigs() {
        return alterConfigs;
    }

    public void setAlterConfigs(Map<String, String> alterConfigs) {
        this.alterConfigs = alterConfigs;
    }
}
