/*
 * A plain record linking a queue and index to a kafka_offset and an rmq_offset at a given time,
 * all held as strings.
 */
package com.alibaba.kafka.open.dataobject;

/**
 * offset映射表
 */
public class OffsetMapping {
    /**
     * An int sentinel of -1, while the offset fields of this class are strings.
     */
    public static int KAFKA_CAN_NOT_READ = -1;

    private String queue;
    private String index;
    private String kafka_offset;
    private String rmq_offset;
    private String time;

    public OffsetMapping() {
    }

    /**
     * Takes camelCase parameters and stores them in the snake_case fields, so kafkaOffset goes to
     * kafka_offset and rmqOffset to rmq_offset.
     */
    public OffsetMapping(String queue, String index, String kafkaOffset, String rmqOffset, String time) {
        this.queue = queue;
        this.index = index;
        this.kafka_offset = kafkaOffset;
        this.rmq_offset = rmqOffset;
        this.time = time;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getKafka_offset() {
        return kafka_offset;
    }

    public void setKafka_offset(String kafka_offset) {
        this.kafka_offset = kafka_offset;
    }

    public String getRmq_offset() {
        return rmq_offset;
    }

    public void setRmq_offset(String rmq_offset) {
        this.rmq_offset = rmq_offset;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Labels the offsets rmqOffset and kafkaOffset rather than by their field names, and
        // prints rmq before kafka.
        return "OffsetMapping [queue=" + queue + ", index=" + index + ", rmqOffset=" + rmq_offset + ", kafkaOffset=" + kafka_offset + ", time=" + time + "]";
    }
}
