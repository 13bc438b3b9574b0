/*
 * Holds a largest and a smallest byte count as boxed Integers, each set freely by its own setter.
 * Nothing here keeps min at or below max.
 */
package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Largest and smallest max.message.bytes in bytes. Both start at 0.
 */
public class MessageSizeData {
    private Integer max = 0;
    private Integer min = 0;

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "MessageSizeData{" +
                "max=" + max +
                ", min=" + min +
                '}';
    }
}
