/*
 * Stand-in response: the consumer group ids of a destination instance.
 */
package com.aliyuncs.kafka.model;

import com.aliyuncs.AcsResponse;

import java.util.List;

public class GetConsumerListResponse extends AcsResponse {

    private final List<String> consumerIds;

    public GetConsumerListResponse(List<String> consumerIds) {
        this.consumerIds = consumerIds;
    }

    public List<String> getConsumerIds() {
        return consumerIds;
    }
}
