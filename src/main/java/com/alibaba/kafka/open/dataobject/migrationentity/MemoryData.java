/*
 * Holds one total that starts at 0.0. Because the field is a boxed Double, the setter accepts
 * null, which then prints as totalMemory=null.
 */
package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Total memory of the machine in GB.
 */
public class MemoryData {
    private Double totalMemory = 0.0;

    public Double getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(Double totalMemory) {
        this.totalMemory = totalMemory;
    }

    @Override
    public String toString() {
        return "MemoryData{" +
                "totalMemory=" + totalMemory +
                '}';
    }
}
