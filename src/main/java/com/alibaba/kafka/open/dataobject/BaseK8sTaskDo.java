package com.alibaba.kafka.open.dataobject;

import com.alibaba.kafka.open.enums.BaseK8sTaskStatusEnum;

import lombok.Data;

/**
 * A task run on the container platform for an instance.
 */
@Data
public class BaseK8sTaskDo {
    private String instanceId;
    private BaseK8sTaskStatusEnum status;
}
