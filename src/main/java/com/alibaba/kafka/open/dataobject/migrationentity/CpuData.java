/*
 * Holds one CPU count that starts at 0, so an unread count prints cpuNum=0. The boxed setter also
 * accepts null.
 */
package com.alibaba.kafka.open.dataobject.migrationentity;

/**
 * Number of CPUs of the machine.
 */
public class CpuData {
    private Integer cpuNum = 0;

    public Integer getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    @Override
    public String toString() {
        return "CpuData{" +
                "cpuNum=" + cpuNum +
                '}';
    }
}
