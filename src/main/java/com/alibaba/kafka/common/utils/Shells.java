/*
 * Hands out Shell instances and holds the bash pipelines that probe the broker, mainly by scanning
 * the last 10000 lines of its request or server log. Shell keeps no fields, so each call to
 * shell() gives an independent, ready instance. The list commands end in sort|uniq, and most also
 * join the results with commas.
 */
package com.alibaba.kafka.common.utils;

public class Shells {

    public static Shell shell() {
        return new Shell();
    }

    public static final String HEALTH_CHECKER_CMD = "java -jar /home/admin/kafka-tools/KafkaHealthChecker.jar broker -pt '-KafkaMetadata'";
    /**
     * Lists the topic names from the partitionSizes of PRODUCE requests sent with acks=-1, taking
     * the text before each "-<digits>=".
     */
    public static final String SYNC_PRODUCE_CMD = "tail -n 10000 /home/admin/logs/alikafka/kafka-request.log|egrep 'PRODUCE|Produce'|grep acks=-1|awk -F 'partitionSizes=\\\\[' '{print $2}'|awk -F '-[0-9]*=' '{print $1}'|sort|uniq|tr -t '\\n' ','";
    /**
     * Counts partition entries whose size is under 15000 per topic and keeps the topics seen more
     * than 10 times, most frequent first.
     */
    public static final String CHIP_PRODUCE_CMD = "tail -n 10000 /home/admin/logs/alikafka/kafka-request.log|egrep 'PRODUCE|Produce'|sed -r 's/.*partitionSizes=\\[//;s/\\].*//'|tr -t ',' '\\n'|awk -F '-[0-9]*=' '{for(i=1;i<NF;i++){if ($2<15000){print $1}}}'|sort|uniq -c|sort -nr|awk '{for(i=1;i<NF;i++){if ($1>10){print $2}}}'|tr -t '\\n' ','";
    public static final String MESSAGE_CONVERSION_CMD = "tail -n 10000 /home/admin/logs/alikafka/kafka-request.log|egrep 'PRODUCE|Produce'|grep messageConversionsTime|awk -F 'partitionSizes=\\\\[' '{print $2}'|awk -F '-[0-9]*=' '{print $1}'|sort|uniq|tr -t '\\n' ','";
    /**
     * Collects the distinct group_id values from LEAVE_GROUP requests.
     */
    public static final String LEAVE_GROUP_CMD = "tail -n 10000 /home/admin/logs/alikafka/kafka-request.log|egrep 'LEAVE_GROUP|LeaveGroup'|awk -F 'group_id=' '{print $2}'|awk -F ',' '{print $1}'|sort|uniq|tr -t '\\n' ','";
    public static final String SARAMA_GROUP_CMD = "tail -n 10000 /home/admin/logs/alikafka/kafka-request.log|grep sarama|egrep 'OFFSET_COMMIT|OffsetCommit'|awk -F 'group_id=' '{print $2}'|awk -F ',' '{print $1}'|sort|uniq|tr -t '\\n' ','";
    /**
     * Prints the distinct tenth field of "Preparing" lines, one per line with no comma join.
     * SEND_TIME_CMD runs the same pipeline.
     */
    public static final String REBALANCE_CMD = " tail -n 10000 /home/admin/logs/alikafka/server.log|grep Preparing|awk '{print $10}'|sort|uniq";
    /**
     * The %s is a format placeholder for an extra awk field. The pipeline scans the whole
     * server.log, sorts by the first two fields in descending order, and keeps the first line for
     * each value of the third field.
     */
    public static final String REBALANCE_DETAIL_CMD = "grep Preparing /home/admin/logs/alikafka/server.log|awk '{print $1,$2,$10,%s}'|sort -k 1,2 -nr|awk '{if(!a[$3]){a[$3]=1;print $1,$2,$3,$4}}'";
    public static final String SEND_TIME_CMD = "tail -n 10000 /home/admin/logs/alikafka/server.log|grep Preparing|awk '{print $10}'|sort|uniq";

}
