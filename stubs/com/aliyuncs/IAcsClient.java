/*
 * Stand-in for the cloud API client of the destination Kafka instance, which cannot be had from a
 * public registry. DefaultAcsClient answers its requests from a local state file.
 */
package com.aliyuncs;

import com.aliyuncs.exceptions.ClientException;

public interface IAcsClient {

    <T extends AcsResponse> T getAcsResponse(AcsRequest<T> request) throws ClientException;
}
