/*
 * Holds one monitoring sample as string-valued metrics for a topic, consumer group or instance,
 * with every field public. Most metrics have both a void setter and a same-named fluent method
 * that returns this, so calls chain, e.g. new MonitorItem().name(n).topic(t).inputBytes(b). The
 * time field is stamped with the current epoch milliseconds as a decimal string when the object is
 * built, whichever constructor is used.
 */
package com.alibaba.kafka.common.dataobject;

public class MonitorItem {
    /**
     * Filled once per instance by the field initialiser; no setter exists, so later changes go
     * through the public field.
     */
    public String time = Long.toString(System.currentTimeMillis());
    public String name;
    public String topic;
    /**
     * All metric values are strings, so numbers such as 5000 or 0.38 are stored as text and are
     * never checked or converted here.
     */
    public String inputBytes;         /*"inputBytes": 5000 */
    public String inputMsgs;
    public String inputReqs;
    public String inputFailedReqs;  /*"inputFailedReqs": 0 */
    public String inputRejectBytes; /*"inputRejectBytes": 5000 */
    public String inputReplicaBytes;
    public String inputConvs;
    public String outputBytes;        /*"outputBytes": 5000 */
    public String outputReqs;
    public String outputMsgs;
    public String outputFailedReqs;
    public String outputReplicaBytes;
    public String outputConvs;
    public String consumerGroup;
    public String accumulation;
    public String generation;
    public String diskUsage;        /*"diskUsage": 0.38 */
    /**
     * Has no setter or fluent method; it is filled by the one-argument constructor or by writing
     * the field directly.
     */
    public String instanceId;
    public String userId;

    /**
     * Leaves every field null except time.
     */
    public MonitorItem() {}

    /**
     * Sets six fields and leaves the others null; the consumGroup parameter fills consumerGroup.
     */
    public MonitorItem(String topic, String inputBytes,
                       String outputBytes, String consumGroup,
                       String accumulation, String diskUsage) {
        this.topic = topic;
        this.inputBytes = inputBytes;
        this.outputBytes = outputBytes;
        this.consumerGroup = consumGroup;
        this.accumulation = accumulation;
        this.diskUsage = diskUsage;
    }

    /**
     * Only instanceId and time are set; every metric stays null.
     */
    public MonitorItem(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Fluent form of setUserId; it changes this same instance and returns it rather than a copy.
     */
    public MonitorItem userId(String userId) {
        this.userId = userId;
        return this;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Returns this, so a chain like topic(t).consumerGroup(g) sets both fields on one object.
     */
    public MonitorItem topic(String topic) {
        this.topic = topic;
        return this;
    }

    public void setInputBytes(String input) {
        this.inputBytes = input;
    }

    public MonitorItem inputBytes(String input) {
        this.inputBytes = input;
        return this;
    }

    public void setOutputBytes(String outputBytes) {
        this.outputBytes = outputBytes;
    }

    public MonitorItem outputBytes(String outputBytes) {
        this.outputBytes = outputBytes;
        return this;
    }

    public void setConsumerGroup(String consumerGroup) {
        this.consumerGroup = consumerGroup;
    }

    public MonitorItem  consumerGroup(String consumerGroup) {
        this.consumerGroup = consumerGroup;
        return this;
    }

    public void setAccumulation(String accumulation) {
        this.accumulation = accumulation;
    }

    public MonitorItem accumulation(String accumulation) {
        this.accumulation = accumulation;
        return this;
    }

    /**
     * Only outputMsgs and generation have getters; the other fields are read directly because they
     * are public.
     */
    public String getOutputMsgs() {
        return outputMsgs;
    }

    /**
     * outputMsgs has this void setter but no fluent method, unlike most metrics.
     */
    public void setOutputMsgs(String outputMsgs) {
        this.outputMsgs = outputMsgs;
    }

    public String getGeneration() {
        return generation;
    }

    /**
     * generation likewise has no fluent method, so it cannot be set inside a chain.
     */
    public void setGeneration(String generation) {
        this.generation = generation;
    }

    public void setDiskUsage(String diskUsage) {
        this.diskUsage = diskUsage;
    }

    public MonitorItem diskUsage(String diskUsage) {
        this.diskUsage = diskUsage;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * name is set only through this method, setName or the field; no constructor fills it.
     */
    public MonitorItem name(String name) {
        this.name = name;
        return this;
    }

    public void setInputMsgs(String inputMsgs) {
        this.inputMsgs = inputMsgs;
    }

    public MonitorItem inputMsgs(String inputMsgs) {
        this.inputMsgs = inputMsgs;
        return this;
    }

    public void setInputReqs(String inputReqs) {
        this.inputReqs = inputReqs;
    }

    public MonitorItem inputReqs(String inputReqs) {
        this.inputReqs = inputReqs;
        return this;
    }

    public void setInputFailedReqs(String inputFailedReqs) {
        this.inputFailedReqs = inputFailedReqs;
    }

    public MonitorItem inputFailedReqs(String inputFailedReqs) {
        this.inputFailedReqs = inputFailedReqs;
        return this;
    }

    public void setInputRejectBytes(String inputRejectBytes) {
        this.inputRejectBytes = inputRejectBytes;
    }

    /**
     * Fluent form, changing the same instance and returning it like the other fluent methods.
     */
    public MonitorItem inputRejectBytes(String inputRejectBytes) {
        this.inputRejectBytes = inputRejectBytes;
        return this;
    }

    public void setOutputReqs(String outputReqs) {
        this.outputReqs = outputReqs;
    }

    public MonitorItem outputReqs(String outputReqs) {
        this.outputReqs = outputReqs;
        return this;
    }

    public void setOutputFailedReqs(String outputFailedReqs) {
        this.outputFailedReqs = outputFailedReqs;
    }

    public MonitorItem outputFailedReqs(String outputFailedReqs) {
        this.outputFailedReqs = outputFailedReqs;
        return this;
    }

    public void setInputReplicaBytes(String inputReplicaBytes) {
        this.inputReplicaBytes = inputReplicaBytes;
    }

    public MonitorItem inputReplicaBytes(String inputReplicaBytes) {
        this.inputReplicaBytes = inputReplicaBytes;
        return this;
    }

    public void setInputConvs(String inputConvs) {
        this.inputConvs = inputConvs;
    }

    public MonitorItem inputConvs(String inputConvs) {
        this.inputConvs = inputConvs;
        return this;
    }

    public void setOutputReplicaBytes(String outputReplicaBytes) {
        this.outputReplicaBytes = outputReplicaBytes;
    }

    public MonitorItem outputReplicaBytes(String outputReplicaBytes) {
        this.outputReplicaBytes = outputReplicaBytes;
        return this;
    }

    public void setOutputConvs(String outputConvs) {
        this.outputConvs = outputConvs;
    }

    public MonitorItem outputConvs(String outputConvs) {
        this.outputConvs = outputConvs;
        return this;
    }
}
