package com.alibaba.kafka.open.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Fields of the tag requests: the type of the tagged resources, a TagResourceTypeEnum value.
 */
@Getter
@Setter
public class BaseTagResourceRequest extends BaseRequest {
    private String resourceType;
}
