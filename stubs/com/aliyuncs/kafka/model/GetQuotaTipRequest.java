/*
 * Stand-in request: the consumer group quota of a destination instance; see IAcsClient.
 */
package com.aliyuncs.kafka.model;

import com.aliyuncs.AcsRequest;

public class GetQuotaTipRequest extends AcsRequest<GetQuotaTipResponse> {
}
