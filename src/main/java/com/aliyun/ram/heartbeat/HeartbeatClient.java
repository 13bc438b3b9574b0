package com.aliyun.ram.heartbeat;

import com.aliyun.ram.RamException;
import com.aliyun.ram.ramslave.HeartbeatResponse;

/**
 * Where HeartbeatManager sends its heartbeats; RamSlaveClient sends them to the RAM slave.
 */
public interface HeartbeatClient {

    HeartbeatResponse heartbeat(String feedbackInfoJson, String errorsInfoJson) throws RamException;
}
