/*
 * Holds three partition counts (local, cloud and total) as a mutable bean whose toString prints
 * all three.
 */
package com.alibaba.kafka.open.dataobject.migrationentity;

public class PartitionNumData {
    private Integer localTopicNum = 0;
    private Integer cloudTopicNum = 0;
    /**
     * Each count starts at 0, so an unset count reads 0 rather than null until a setter passes
     * null. Nothing here derives totalNum from the other two; keeping it consistent with them is
     * left to whoever sets it.
     */
    private Integer totalNum = 0;

    public Integer getLocalTopicNum() {
        return localTopicNum;
    }

    public void setLocalTopicNum(Integer localTopicNum) {
        this.localTopicNum = localTopicNum;
    }

    public Integer getCloudTopicNum() {
        return cloudTopicNum;
    }

    public void setCloudTopicNum(Integer cloudTopicNum) {
        this.cloudTopicNum = cloudTopicNum;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    public String toString() {
        return "PartitionNumData{" +
                "localTopicNum=" + localTopicNum +
                ", cloudTopicNum=" + cloudTopicNum +
                ", totalNum=" + totalNum +
                '}';
    }
}
