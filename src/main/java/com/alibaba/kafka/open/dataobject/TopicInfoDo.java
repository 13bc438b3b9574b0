package com.alibaba.kafka.open.dataobject;

import lombok.Data;

/**
 * A topic of an instance.
 */
@Data
public class TopicInfoDo {
    private String instanceId;
    private String topic;
}
