/*
 * Carries a consumer group's rebalance state in an agent reply: the generation, the time of the
 * last rebalance and, optionally, the group id. Both `of` factories only fill fields through the
 * setters, and any value left unset keeps its default.
 */
package com.alibaba.kafka.common.response;

public class RebalanceInfoResponse extends AgentResponse {

    /**
     * -1 marks a generation that was never set, and lastRebalanceTimestamp uses the same default.
     */
    private long generation = -1L;

    private long lastRebalanceTimestamp = -1L;

    private String groupId;

    /**
     * The group id stays null with this factory, so toString prints groupId='null'.
     */
    public static RebalanceInfoResponse of(long generation, long lastRebalanceTimestamp) {
        RebalanceInfoResponse rebalanceInfoResponse = new RebalanceInfoResponse();
        rebalanceInfoResponse.setGeneration(generation);
        rebalanceInfoResponse.setLastRebalanceTimestamp(lastRebalanceTimestamp);
        return rebalanceInfoResponse;
    }

    public static RebalanceInfoResponse of(long generation, long lastRebalanceTimestamp, String groupId) {
        RebalanceInfoResponse rebalanceInfoResponse = new RebalanceInfoResponse();
        rebalanceInfoResponse.setGeneration(generation);
        rebalanceInfoResponse.setLastRebalanceTimestamp(lastRebalanceTimestamp);
        rebalanceInfoResponse.setGroupId(groupId);
        return rebalanceInfoResponse;
    }

    public long getLastRebalanceTimestamp() {
        return lastRebalanceTimestamp;
    }

    public void setLastRebalanceTimestamp(long lastRebalanceTimestamp) {
        this.lastRebalanceTimestamp = lastRebalanceTimestamp;
    }

    public long getGeneration() {
        return generation;
    }

    public void setGeneration(long generation) {
        this.generation = generation;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        // The fields of the AgentResponse parent are appended after the closing brace.
        return "RebalanceInfoResponse{" +
                "generation=" + generation +
                ", lastRebalanceTimestamp=" + lastRebalanceTimestamp +
                ", groupId='" + groupId + '\'' +
                "} " + super.toString();
    }
}
