/*
 * Carries the state of one serverless task on top of BaseK8sTaskDo: msgReader, msgQueue, name
 * prefix, run status, operator, node counts, failure count and timestamps. Four values are held as
 * parsed objects but exposed through String getters and setters that convert to and from JSON with
 * fastjson. The *Obj accessors and configObject return the parsed form, and both views read and
 * write the same field, so setting either replaces the other. The extra map collects loose
 * key-value pairs through appendExt and getExtByKey.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.kafka.open.bean_object.serverless_controller.BrokerStatusHistory;
import com.alibaba.kafka.open.dataobject.remapping.RemappingContext;
import com.alibaba.kafka.open.enums.ServerlessOperatorEnum;
import com.alibaba.kafka.open.enums.ServerlessStatusEnum;

import java.sql.Timestamp;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnore;

public class KafkaServerlessTaskDo extends BaseK8sTaskDo {
    private String msgReader;
    private String msgQueue;
    private String namePrefix;
    private ServerlessConfig config;
    private ServerlessStatusEnum runStatus = ServerlessStatusEnum.END;
    ServerlessOperatorEnum operator;
    /**
     * The counters start at 0, so unboxing them before any setter call does not throw.
     */
    private Integer deploySize = 0;
    private Integer readonlySize = 0;
    private Integer toNodeSize = 0;         // < 目标节点数
    Integer failCount = 0;

    /**
     * The timestamps start non-null, at one second after the epoch.
     */
    private Timestamp sleepToTimestamp = new Timestamp(1000);
    private Timestamp lastSuccTimestamp = new Timestamp(1000);
    private Timestamp lastUpdateTimestamp = new Timestamp(1000);
    private Map<Integer, BrokerStatusHistory> brokerStatusHistoryObj;
    private RemappingContext remappingCtxObj;

    /**
     * Starts as an empty map, so getExtra and appendExt work before setExtra is ever called.
     */
    private JSONObject extraObject = new JSONObject();

    public String getMsgReader() {
        return msgReader;
    }

    public void setMsgReader(String msgReader) {
        this.msgReader = msgReader;
    }

    public String getMsgQueue() {
        return msgQueue;
    }

    public void setMsgQueue(String msgQueue) {
        this.msgQueue = msgQueue;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    /**
     * Returns the parsed object itself, whereas getConfig builds a new JSON string on each call.
     */
    public ServerlessConfig configObject() { return config; }

    public String getConfig() {
        // A null config maps to null instead of being serialized.
        return config == null ?
                null:
                JSON.toJSONString(config);
    }

    public void setConfig(String config) {
        // Replaces the object, so a reference obtained earlier from configObject no longer
        // reflects this task.
        this.config = JSON.parseObject(config, ServerlessConfig.class);
    }

    public ServerlessStatusEnum getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(ServerlessStatusEnum runStatus) {
        this.runStatus = runStatus;
    }

    public ServerlessOperatorEnum getOperator() {
        return operator;
    }

    public void setOperator(ServerlessOperatorEnum operator) {
        this.operator = operator;
    }

    public Integer getDeploySize() {
        return deploySize;
    }

    public void setDeploySize(Integer deploySize) {
        this.deploySize = deploySize;
    }

    public Integer getReadonlySize() {
        return readonlySize;
    }

    public void setReadonlySize(Integer readonlySize) {
        this.readonlySize = readonlySize;
    }

    public Integer getToNodeSize() {
        return toNodeSize;
    }

    public void setToNodeSize(Integer toNodeSize) {
        this.toNodeSize = toNodeSize;
    }

    public Integer getFailCount() {
        return failCount;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

    public Timestamp getSleepToTimestamp() {
        return sleepToTimestamp;
    }

    public void setSleepToTimestamp(Timestamp sleepToTimestamp) {
        this.sleepToTimestamp = sleepToTimestamp;
    }

    public Timestamp getLastSuccTimestamp() {
        return lastSuccTimestamp;
    }

    public void setLastSuccTimestamp(Timestamp lastSuccTimestamp) {
        this.lastSuccTimestamp = lastSuccTimestamp;
    }

    public Timestamp getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(Timestamp lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public String getBrokerStatusHistory() {
        return brokerStatusHistoryObj == null ? null : JSON.toJSONString(brokerStatusHistoryObj);
    }

    public void setBrokerStatusHistory(String brokerStatusHistory) {
        // The TypeReference keeps the generic types, so keys parse as Integer and values become
        // BrokerStatusHistory objects rather than plain JSON objects.
        this.brokerStatusHistoryObj = brokerStatusHistory == null ?
                null
                :
                JSON.parseObject(brokerStatusHistory, new TypeReference<Map<Integer, BrokerStatusHistory>>() {
                });
    }

    public String getRemappingCtx() {
        return remappingCtxObj == null ?
                null
                :
                JSON.toJSONString(remappingCtxObj);
    }

    public void setRemappingCtx(String remappingCtx) {
        this.remappingCtxObj = remappingCtx == null ?
                null
                :
                JSON.parseObject(remappingCtx, RemappingContext.class);
    }

    public Map<Integer, BrokerStatusHistory> getBrokerStatusHistoryObj() {
        return brokerStatusHistoryObj;
    }

    public void setBrokerStatusHistoryObj(Map<Integer, BrokerStatusHistory> brokerStatusHistoryObj) {
        this.brokerStatusHistoryObj = brokerStatusHistoryObj;
    }

    public RemappingContext getRemappingCtxObj() {
        return remappingCtxObj;
    }

    public void setRemappingCtxObj(RemappingContext remappingCtxObj) {
        this.remappingCtxObj = remappingCtxObj;
    }

    public String getExtra() {
        // Serializes the current map on each call, so keys added by appendExt appear here.
        return extraObject.toJSONString();
    }

    public void setExtra(String extra) {
        // Replaces the whole map, dropping any keys added earlier by appendExt. A null string
        // gives an empty map.
        this.extraObject = extra == null ?
                new JSONObject()
                :
                JSON.parseObject(extra);
    }

    public void appendExt(String key, String data) {
        // A null value removes the key instead of storing null, so getExtByKey returns null both
        // for removed keys and for keys never set.
        if (data == null) {
            this.extraObject.remove(key);
        } else {
            this.extraObject.put(key, data);
        }
    }

    /**
     * The annotations keep this keyed lookup out of fastjson and Jackson serialization.
     */
    @JSONField(serialize = false)
    @JsonIgnore
    public String getExtByKey(String key) {
        return this.extraObject.getString(key);
    }
}
