/*
 * Stand-in request: create one consumer group on a destination instance; see IAcsClient.
 */
package com.aliyuncs.kafka.model;

import com.aliyuncs.AcsRequest;

public class CreateConsumerGroupRequest extends AcsRequest<CreateConsumerGroupResponse> {

    private String consumerId;

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }
}
