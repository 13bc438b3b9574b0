package com.aliyun.ram.ramslave;

/**
 * The RAM slave's answer to AuthSDKHeartbeat; a success status is all the SDK reads of it.
 */
public class HeartbeatResponse {
}
