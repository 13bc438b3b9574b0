/*
 * Holds the tuning values for one serverless scaling setup: node bounds, wait intervals, IO
 * capacity, low, high and over utilization rates, a topic refresh interval and a set of blocked
 * topics. newConf fills in defaults and leaves maxNode and ioLimitM unset. toString serializes the
 * whole object to JSON.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Serverless 变更参数的统一配置
 */
public class ServerlessConfig {
    //最小节点
    private Integer minNode;
    //最大节点规划值
    private Integer maxNode;
    //多久继续扫描
    private Long waitForNext;
    //发现结束运行才能停止更新程序
    private Long waitForStop;
    //io能力参数，反推需要的能力
    private Double ioLimitM;
    //上下限制 利用率， 低水位是 最大使用/ ioLimitM
    private Double lowRate;
    //高水位 使用 / ioLimitM
    private Double highRate;
    //超出使用能力的最大接受比率 流量/ioLimitM
    private Double overRate;
    //检查Topic变化的间隔
    private Integer updateTopicIntevalSec;

    private Set<String> blockTopics;

    /**
     * Defaults: minNode 3, waitForNext 300 (5 × 60), waitForStop 180 (3 × 60), topic check
     * interval 300 seconds. maxNode and ioLimitM stay null, so unboxing them before they are set
     * throws NullPointerException.
     */
    public static ServerlessConfig newConf() {
        ServerlessConfig conf = new ServerlessConfig();
        conf.setMinNode(3);
        conf.setWaitForNext(5 * 60L);
        conf.setWaitForStop(3 * 60L);

        // The rates are fractions of ioLimitM: 0.85 and 1.15 mark the low and high utilization
        // bounds, and 1.00 is the largest accepted traffic over capacity.
        conf.setLowRate(0.85d);
        conf.setHighRate(1.15d);
        conf.setOverRate(1.00d);

        conf.setUpdateTopicIntevalSec(5 * 60);

        // Starts with an empty mutable set, so callers can add blocked topics directly to what
        // getBlockTopics returns.
        conf.setBlockTopics(new HashSet<String>());
        return conf;
    }

    @Override
    public String toString(){
        // fastjson serializes through the getters, so fields still null, such as maxNode on a
        // default config, are left out by its default settings.
        return JSONObject.toJSONString(this);
    }


    public Integer getMinNode() {
        return minNode;
    }

    /**
     * Null unless set after newConf, since newConf gives no default for it.
     */
    public Integer getMaxNode() {
        return maxNode;
    }

    public Long getWaitForNext() {
        return waitForNext;
    }

    public Long getWaitForStop() {
        return waitForStop;
    }

    public Double getIoLimitM() {
        return ioLimitM;
    }

    public Double getLowRate() {
        return lowRate;
    }

    public Double getHighRate() {
        return highRate;
    }

    public Double getOverRate() {
        return overRate;
    }

    public Integer getUpdateTopicIntevalSec() {
        return updateTopicIntevalSec;
    }

    public Set<String> getBlockTopics() {
        return blockTopics;
    }

    public void setMinNode(Integer minNode) {
        this.minNode = minNode;
    }

    public void setMaxNode(Integer maxNode) {
        this.maxNode = maxNode;
    }

    public void setWaitForNext(Long waitForNext) {
        this.waitForNext = waitForNext;
    }

    public void setWaitForStop(Long waitForStop) {
        this.waitForStop = waitForStop;
    }

    public void setIoLimitM(Double ioLimitM) {
        this.ioLimitM = ioLimitM;
    }

    public void setLowRate(Double lowRate) {
        this.lowRate = lowRate;
    }

    public void setHighRate(Double highRate) {
        this.highRate = highRate;
    }

    public void setOverRate(Double overRate) {
        this.overRate = overRate;
    }

    public void setUpdateTopicIntevalSec(Integer updateTopicIntevalSec) {
        this.updateTopicIntevalSec = updateTopicIntevalSec;
    }

    public void setBlockTopics(Set<String> blockTopics) {
        this.blockTopics = blockTopics;
    }
}
