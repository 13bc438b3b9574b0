package com.alibaba.kafka.open.dataobject;

import java.util.Map;

import lombok.Data;

/**
 * One node of an instance's nodeStatuses, with the keys KafkaInstanceUtil reads from it.
 */
@Data
public class NodeStatus {
    private String nodeName;
    private String zoneId;
    /**
     * Endpoint "ip:port" to the address it is mapped to.
     */
    private Map<String, String> mappings;
    /**
     * The node's network interface, such as its eniSgId.
     */
    private Map<String, String> eniInfo;
}
