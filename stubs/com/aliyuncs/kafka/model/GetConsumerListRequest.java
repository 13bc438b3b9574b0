/*
 * Stand-in request: the consumer groups of a destination instance; see IAcsClient.
 */
package com.aliyuncs.kafka.model;

import com.aliyuncs.AcsRequest;

public class GetConsumerListRequest extends AcsRequest<GetConsumerListResponse> {
}
