/*
 * Lombok data holder for whitelist entries, split into VPC and internet lists with a deploy type.
 * Each entry pairs a port range with its IPs.
 */
package com.alibaba.kafka.open.response.vo;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

@Data
public class WhiteListIPInfo {

    private List<IPList> vpcList = Lists.newArrayList();

    /**
     * Both top-level lists start empty rather than null.
     */
    private List<IPList> internetList = Lists.newArrayList();

    private int deployType;


    @Data
    public static class IPList{
        private String portRange;
        private List<String> whiteIPList = Lists.newArrayList();
    }

    /**
     * Builds a new instance each time, with both lists empty and deployType 0, rather than
     * returning a shared constant.
     */
    public static WhiteListIPInfo empty(){
        return new WhiteListIPInfo();
    }
}
