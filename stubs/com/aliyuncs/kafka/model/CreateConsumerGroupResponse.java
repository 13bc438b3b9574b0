/*
 * Stand-in response: a consumer group was created; failures come as ClientException.
 */
package com.aliyuncs.kafka.model;

import com.aliyuncs.AcsResponse;

public class CreateConsumerGroupResponse extends AcsResponse {
}
