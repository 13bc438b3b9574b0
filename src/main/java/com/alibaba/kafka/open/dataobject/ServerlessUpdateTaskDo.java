/*
 * Holds the stored state of one instance's serverless update task, which a background scan reads
 * and writes back: config used, run status, pending operator, node counts, failure count,
 * timestamps, broker status history and remapping context. storeTaskData copies the next target
 * and operator from an update record, incFailCount counts failures, and getUsingBrokerSize derives
 * the working broker count. The ext property is a placeholder that reads null and ignores writes,
 * and toString serializes everything else to JSON.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.kafka.open.bean_object.serverless_controller.BrokerStatusHistory;
import com.alibaba.kafka.open.dataobject.remapping.RemappingContext;
import com.alibaba.kafka.open.enums.ServerlessOperatorEnum;
import com.alibaba.kafka.open.enums.ServerlessStatusEnum;

import java.sql.Timestamp;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * 后台线程扫描数据库中对应的记录 信息
 */

public class ServerlessUpdateTaskDo {
    String instanceId;                              // 实例id
    private String namePrefix;                      //分组上一次更新时使用的名称前缀
    private ServerlessConfig configInUse;           //最近一次更新时使用的规划参数

    private ServerlessStatusEnum runStatus;         //执行状态
    ServerlessOperatorEnum operator;                        //执行的动作
    private int deploySize = 0;                     // 上一次布置时使用的大小
    private int readonlySize = 0;                   //只读节点的个数
    private int toNodeSize = 0;                     // 布置的目标大小
    /**
     * Starts at 0. Passing null to setFailCount makes the next incFailCount throw
     * NullPointerException when it unboxes.
     */
    Integer failCount = 0;

    /**
     * new Timestamp(1000l) is one second after the epoch, so timestamps never set are non-null and
     * compare as far in the past.
     */
    private Timestamp sleepToTimestamp = new Timestamp(1000l);                     //状态有效期
    private Timestamp lastSuccTimestamp = new Timestamp(1000l);
    private Timestamp lastUpdateTimestamp = new Timestamp(1000l);


    private Map<Integer, BrokerStatusHistory> brokerStatusHistoryObj; //状态历史记录
    private RemappingContext remappingCtxObj;       //remapping历史记录


    /**
     * A null update clears the plan, setting the target to 0 and the operator to NONE; otherwise
     * both come from the update. No other field changes.
     */
    public void storeTaskData(ServerlessUpdateDataDo updateData) {
        if (updateData == null) {
            toNodeSize = 0;
            operator = ServerlessOperatorEnum.NONE;
        } else {
            toNodeSize = updateData.getToNodeSize();
            operator = updateData.getOperator();
        }
    }

    /**
     * Pre-increment, so the value returned already includes this failure: from 0 the first call
     * returns 1.
     */
    public Integer incFailCount() {
        return ++failCount;
    }


    /**
     * Read-only nodes are subtracted from the deployed count, for example 6 deployed with 2
     * read-only gives 4. Nothing stops the result going negative if readonlySize is larger.
     */
    public int getUsingBrokerSize() {
        return this.deploySize - this.readonlySize;
    }


    public int getDeploySize() {
        return deploySize;
    }

    public void setDeploySize(int deploySize) {
        this.deploySize = deploySize;
    }

    public int getReadonlySize() {
        return readonlySize;
    }

    public void setReadonlySize(int readonlySize) {
        this.readonlySize = readonlySize;
    }

    public int getToNodeSize() {
        return toNodeSize;
    }

    public void setToNodeSize(int toNodeSize) {
        this.toNodeSize = toNodeSize;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public ServerlessStatusEnum getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(ServerlessStatusEnum runStatus) {
        this.runStatus = runStatus;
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

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public Integer getFailCount() {
        return failCount;
    }

    public void setFailCount(Integer failCount) {
        this.failCount = failCount;
    }

    public ServerlessConfig getConfigInUse() {
        return configInUse;
    }

    public void setConfigInUse(ServerlessConfig configInUse) {
        this.configInUse = configInUse;
    }

    public ServerlessOperatorEnum getOperator() {
        return operator;
    }

    public void setOperator(ServerlessOperatorEnum operator) {
        this.operator = operator;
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

    /**
     * Kept out of fastjson output by serialize = false and out of Jackson output by JsonIgnore,
     * and it always returns null.
     */
    @JSONField(serialize = false)
    @JsonIgnore
    public String getExt(){
        return null;
    }

    /**
     * Discards its argument, so an ext value in incoming data is accepted without error and not
     * stored.
     */
    public void setExt(String ext){
    }

    @Override
    public String toString(){
        // Serializes through the getters, so the nested config, broker history and remapping
        // context are included, and ext is left out.
        return JSONObject.toJSONString(this);
    }

}
