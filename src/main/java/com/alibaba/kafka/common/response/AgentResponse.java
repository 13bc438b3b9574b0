package com.alibaba.kafka.common.response;

import com.alibaba.kafka.common.AgentStatus;

/**
 * Base of the agent's responses: the numeric status and message of an AgentStatus. A new response
 * carries OK until a status is set.
 */
public class AgentResponse {

    private int status = AgentStatus.OK.getStatus();

    private String msg = AgentStatus.OK.getMsg();

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Takes both the status and the message of the given constant.
     */
    public void setAgentStatus(AgentStatus agentStatus) {
        this.status = agentStatus.getStatus();
        this.msg = agentStatus.getMsg();
    }

    @Override
    public String toString() {
        return "AgentResponse{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }
}
