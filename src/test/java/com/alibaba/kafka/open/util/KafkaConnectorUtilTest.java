/*
 * Checks how a connector image address is split into warehouse, name and version on a task.
 * Addresses without exactly one tag are refused with the image address status. It also checks the
 * OSS endpoint and consumer group derived for a region or task.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.dataobject.KafkaConnectorTaskDo;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class KafkaConnectorUtilTest {

    @Test
    public void imageSplitsIntoWarehouseNameAndVersion() throws KafkaException {
        KafkaConnectorTaskDo task = new KafkaConnectorTaskDo();
        // The last "/" separates the warehouse from "name:version", and the ":" separates the name
        // from the version.
        KafkaConnectorUtil.setImageInfo("registry.example/kafka-connector/sink-kafka-fc:v3", task);
        assertEquals("registry.example/kafka-connector", task.getImageWarehouse());
        assertEquals("sink-kafka-fc", task.getImageName());
        assertEquals("v3", task.getImageVersion());
    }

    @Test
    public void imageWithoutOneTagIsRefused() {
        // Refused cases are a registry port, which adds a second ":", an address with no tag, and
        // an address with no warehouse path.
        for (String image : new String[]{"registry.example:5000/a/b:v1", "registry.example/a/b", "app:1.2"}) {
            try {
                KafkaConnectorUtil.setImageInfo(image, new KafkaConnectorTaskDo());
                fail("accepted " + image);
            } catch (KafkaException e) {
                assertEquals(KafkaStatusEnum.BIZ_CONNECTOR_TASK_IMAGE_ADDR_ERROR, e.getOnsStatusEnum());
            }
        }
        assertEquals("oss-cn-hangzhou-internal.aliyuncs.com", KafkaConnectorUtil.getRegionOSSEndpoint("cn-hangzhou"));
        // The task consumer group is "connect-" followed by the task id.
        assertEquals("connect-t1", KafkaConnectorUtil.getTaskConsumerGroup("t1"));
    }
}
