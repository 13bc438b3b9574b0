/*
 * Holds the broker's offset retention in minutes, such as 10080 for seven days. Unlike the other
 * data holders it has no default, so an unread value prints retention=null.
 */
package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * The broker's offsets.retention.minutes. Null until it is read.
 */
public class OffsetInfoData {
    private Integer retention;

    public Integer getRetention() {
        return retention;
    }

    public void setRetention(Integer retention) {
        this.retention = retention;
    }

    @Override
    public String toString() {
        return "OffsetInfoData{" +
                "retention=" + retention +
                '}';
    }
}
