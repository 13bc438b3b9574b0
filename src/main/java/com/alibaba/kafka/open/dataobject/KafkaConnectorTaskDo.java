package com.alibaba.kafka.open.dataobject;

import lombok.Data;

/**
 * A connector task and the image it runs, split into warehouse, name and version.
 */
@Data
public class KafkaConnectorTaskDo {
    private String imageWarehouse;
    private String imageName;
    private String imageVersion;
}
