/*
 * Carries one consumer group's progress as group-level figures plus a list of per-topic entries,
 * each with its own totals and a list of ConsumeQueueOffset items. The numeric fields start at -1,
 * so an unfilled value differs from a real zero, and both lists start empty rather than null.
 * Getters return the live lists, so callers can add entries in place; setters replace the whole
 * list.
 */
package com.alibaba.kafka.common.dataobject;

import com.google.common.collect.Lists;

import java.util.List;

public class ConsumerProgress {
    /**
     * -1 stays until a setter runs, so a reader can tell an unfilled total from a real zero diff.
     */
    private long totalDiff = -1;
    private long lastTimestamp = -1;
    /**
     * The field keeps its is prefix, so the accessors are isSimpleConsumerGroup and
     * setSimpleConsumerGroup; it defaults to false.
     */
    private boolean isSimpleConsumerGroup;
    /**
     * These three strings are null until set.
     */
    private String partitionAssignor;
    private String state;
    private String coordinator;
    /**
     * Both the rebalance timestamp and the generation start at -1, like the totals above.
     */
    private long lastRebalanceTimestamp = -1;
    private long generation = -1;

    /**
     * Guava's Lists.newArrayList gives a mutable, empty ArrayList, so entries can be appended
     * through the getter.
     */
    private List<ConsumerProgressOneTopic> progressOneTopics = Lists.newArrayList();

    public long getTotalDiff() {
        return totalDiff;
    }

    public void setTotalDiff(long totalDiff) {
        this.totalDiff = totalDiff;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public boolean isSimpleConsumerGroup() {
        return isSimpleConsumerGroup;
    }

    public void setSimpleConsumerGroup(boolean simpleConsumerGroup) {
        isSimpleConsumerGroup = simpleConsumerGroup;
    }

    public String getPartitionAssignor() {
        return partitionAssignor;
    }

    public void setPartitionAssignor(String partitionAssignor) {
        this.partitionAssignor = partitionAssignor;
    }

    /**
     * Returns the field itself, not a copy; changes to the list are seen by this object.
     */
    public List<ConsumerProgressOneTopic> getProgressOneTopics() {
        return progressOneTopics;
    }

    /**
     * Passing null replaces the empty list, after which the getter returns null and toString
     * prints progressOneTopics=null.
     */
    public void setProgressOneTopics(List<ConsumerProgressOneTopic> progressOneTopics) {
        this.progressOneTopics = progressOneTopics;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCoordinator() {
        return coordinator;
    }

    public void setCoordinator(String coordinator) {
        this.coordinator = coordinator;
    }

    public long getGeneration() {
        return generation;
    }

    public void setGeneration(long generation) {
        this.generation = generation;
    }

    public long getLastRebalanceTimestamp() {
        return lastRebalanceTimestamp;
    }

    public void setLastRebalanceTimestamp(long lastRebalanceTimestamp) {
        this.lastRebalanceTimestamp = lastRebalanceTimestamp;
    }

    /**
     * Prints the rebalance field under the label lastRebalanceTime, not its field name, and embeds
     * each topic entry through that entry's own toString.
     */
    @Override
    public String toString() {
        return "ConsumerProgress{" +
                "totalDiff=" + totalDiff +
                ", lastTimestamp=" + lastTimestamp +
                ", isSimpleConsumerGroup=" + isSimpleConsumerGroup +
                ", partitionAssignor='" + partitionAssignor + '\'' +
                ", state='" + state + '\'' +
                ", coordinator='" + coordinator + '\'' +
                ", lastRebalanceTime=" + lastRebalanceTimestamp +
                ", generation=" + generation +
                ", progressOneTopics=" + progressOneTopics +
                '}';
    }

    /**
     * Static nested class, so it can be built without an enclosing ConsumerProgress; its totals
     * use the same -1 start value.
     */
    public static class ConsumerProgressOneTopic {
        private String topic;
        private long totalDiff = -1;
        private long lastTimestamp = -1;
        /**
         * Starts empty and mutable, like the outer topic list.
         */
        private List<ConsumeQueueOffset> offsetList = Lists.newArrayList();

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public long getTotalDiff() {
            return totalDiff;
        }

        public void setTotalDiff(long totalDiff) {
            this.totalDiff = totalDiff;
        }

        public long getLastTimestamp() {
            return lastTimestamp;
        }

        public void setLastTimestamp(long lastTimestamp) {
            this.lastTimestamp = lastTimestamp;
        }

        public List<ConsumeQueueOffset> getOffsetList() {
            return offsetList;
        }

        /**
         * Replaces the list outright; a null argument makes getOffsetList return null.
         */
        public void setOffsetList(List<ConsumeQueueOffset> offsetList) {
            this.offsetList = offsetList;
        }

        @Override
        public String toString() {
            return "ConsumerProgressOneTopic{" +
                    "topic='" + topic + '\'' +
                    ", totalDiff=" + totalDiff +
                    ", lastTimestamp=" + lastTimestamp +
                    ", offsetList=" + offsetList +
                    '}';
        }
    }
}
