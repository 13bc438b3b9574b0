package com.alibaba.kafka.common.dataobject;

/**
 * Monitor Keys
 *
 */
public class MonitorKeys {

    /**
     * MESSAGEACCUMULATION
     */
    public static final String MESSAGEACCUMULATION = "accumulationItem";

    /**
     * MESSAGE ACCUMULATION PER TOPIC
     */
    public static final String MESSAGEACCUMULATION4TOPIC = "accumulationItem4Topic";

    /**
     * TOPICINPUT
     */
    public static final String TOPICINPUT = "topicInputItem";

    /**
     * TOPICOUTPUT
     */
    public static final String TOPICOUTPUT = "topicOutputItem";

    /**
     * INSTANCEINPUT
     */
    public static final String INSTANCEINPUT = "instanceInputItem";

    /**
     * INSTANCEOUTPUT
     */
    public static final String INSTANCEOUTPUT = "instanceOutputItem";

    /**
     * DISKUSAGE
     */
    public static final String DISKUSAGE = "diskUsageItem";

    /**
     * BROKER OTHERINFO
     */
    public static final String BROKER_OTHERINFO = "brokerOtherInfo";

    /**
     * TOPIC OTHERINFO
     */
    public static final String TOPIC_OTHERINFO = "topicOtherInfo";

    /**
     * CONSUMEOFFSET
     */
    public static final String CONSUMEOFFSET = "consumeOffset";

    /**
     * CONSUMEOFFSET4TOPIC
     */
    public static final String CONSUMEOFFSET4TOPIC = "consumeOffset4Topic";
}
