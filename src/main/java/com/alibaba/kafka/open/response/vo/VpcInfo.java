/*
 * Holds a VPC id and the vSwitches listed under it.
 */
package com.alibaba.kafka.open.response.vo;

import com.google.common.collect.Lists;

import java.util.List;

public class VpcInfo {

    private String vpcId;

    /**
     * Starts as an empty mutable ArrayList from Guava, so it is not null unless the setter stores
     * null.
     */
    private List<VSwitchInfo> vSwitchInfoList = Lists.newArrayList();

    public String getVpcId() {
        return vpcId;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    /**
     * Returns the stored list itself, so adding entries through it changes this object.
     */
    public List<VSwitchInfo> getvSwitchInfoList() {
        return vSwitchInfoList;
    }

    public void setvSwitchInfoList(List<VSwitchInfo> vSwitchInfoList) {
        this.vSwitchInfoList = vSwitchInfoList;
    }
}
