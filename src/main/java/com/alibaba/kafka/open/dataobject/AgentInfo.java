package com.alibaba.kafka.open.dataobject;

import lombok.Data;

/**
 * The broker agent deployed with an instance.
 */
@Data
public class AgentInfo {
    private String version;
}
