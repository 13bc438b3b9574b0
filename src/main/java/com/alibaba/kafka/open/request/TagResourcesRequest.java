/*
 * Carries the key-value tags to apply, on top of the instance id and resource type it inherits.
 */
package com.alibaba.kafka.open.request;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * Tags to put on resources.
 */
@Getter
@Setter
public class TagResourcesRequest extends BaseTagResourceRequest {

    private List<KafkaTagItem> tags;

    @Data
    public static class KafkaTagItem {
        private String key;
        private String value;
    }
}
