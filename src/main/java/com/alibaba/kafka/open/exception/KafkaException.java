package com.alibaba.kafka.open.exception;

import com.alibaba.kafka.open.enums.KafkaStatusEnum;

/**
 * A failed request: its status, the message shown to the user and, where one field is at fault,
 * that field's name as the dynamic code.
 */
public class KafkaException extends Exception {

    private final KafkaStatusEnum onsStatusEnum;

    private final String dynamicCode;

    public KafkaException(KafkaStatusEnum onsStatusEnum, String msg) {
        this(onsStatusEnum, msg, null);
    }

    public KafkaException(KafkaStatusEnum onsStatusEnum, String msg, String fieldName) {
        super(msg);
        this.onsStatusEnum = onsStatusEnum;
        this.dynamicCode = fieldName;
    }

    public KafkaStatusEnum getOnsStatusEnum() {
        return onsStatusEnum;
    }

    public String getDynamicMessage() {
        return getMessage();
    }

    public String getDynamicCode() {
        return dynamicCode;
    }
}
