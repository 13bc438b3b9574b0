/*
 * Tracks the state of one remapping run: instance id, store time, broker name prefix and count,
 * last and current RebalanceStatus, and a per-topic status map. It also carries a MemContent that
 * is kept only in memory. Because fastjson skips memContent when serializing, a context rebuilt
 * from JSON has a null memContent until initMemData, mergeMemData or setMemContent fills it. The
 * status checks compare the current status with fixed constants or with the last status.
 */
package com.alibaba.kafka.open.dataobject.remapping;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

public class RemappingContext {
    private String instanceId;
    private Long zKStoreTime;
    private String brokerNamePrefix;
    /**
     * brokerNum is a primitive int and defaults to 0; the other fields default to null.
     */
    private int brokerNum;
    private RebalanceStatus lastRebalanceStatus;
    private RebalanceStatus rebalanceStatus;
    private Map<String, RebalanceStatus> curTopic;


    @JSONField(serialize = false)
    private MemContent memContent;

    public void mergeMemData(RemappingContext newCtx) {
        // Takes only memContent from newCtx, sharing the same reference, and leaves every other
        // field unchanged. A null newCtx throws NullPointerException.
        this.memContent = newCtx.memContent;
    }

    public boolean isFinished() {
        // True only when the current status is END, compared by reference with ==.
        return this.rebalanceStatus == RebalanceStatus.END;
    }

    public boolean canRetry() {
        // Retry is allowed only while the current status is PRE_CHECK; any other status, including
        // null, gives false.
        return this.rebalanceStatus == RebalanceStatus.PRE_CHECK;
    }

    public boolean hasChange() {
        // Compares by reference. Last PRE_CHECK with current END gives true, and both null gives
        // false. Nothing in this class updates lastRebalanceStatus, so callers must set it for
        // this check to change.
        return this.lastRebalanceStatus != this.rebalanceStatus;
    }

    @Override
    public String toString() {
        // The JSON part omits memContent, so the short MemContent summary, or "null", is appended
        // after ",mem:".
        return JSON.toJSONString(this) + ",mem:" + (memContent == null ? "null" : memContent.toString());
    }

    public void initMemData() {
        // Replaces any existing content with a fresh MemContent whose zKBeanMap and
        // topicWrittenMap start empty while its other fields start null.
        this.memContent = new MemContent();
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setZKStoreTime(Long zKStoreTime) {
        this.zKStoreTime = zKStoreTime;
    }

    public void setBrokerNamePrefix(String brokerNamePrefix) {
        this.brokerNamePrefix = brokerNamePrefix;
    }

    public void setBrokerNum(int brokerNum) {
        this.brokerNum = brokerNum;
    }

    public void setLastRebalanceStatus(RebalanceStatus lastRebalanceStatus) {
        this.lastRebalanceStatus = lastRebalanceStatus;
    }

    public void setRebalanceStatus(RebalanceStatus rebalanceStatus) {
        this.rebalanceStatus = rebalanceStatus;
    }

    public void setCurTopic(Map<String, RebalanceStatus> curTopic) {
        this.curTopic = curTopic;
    }

    public void setMemContent(MemContent memContent) {
        this.memContent = memContent;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Long getZKStoreTime() {
        return zKStoreTime;
    }

    public String getBrokerNamePrefix() {
        return brokerNamePrefix;
    }

    public int getBrokerNum() {
        return brokerNum;
    }

    public RebalanceStatus getLastRebalanceStatus() {
        return lastRebalanceStatus;
    }

    public RebalanceStatus getRebalanceStatus() {
        return rebalanceStatus;
    }

    public Map<String, RebalanceStatus> getCurTopic() {
        return curTopic;
    }

    public MemContent getMemContent() {
        return memContent;
    }

}
