package com.alibaba.kafka.open.exception;

import com.alibaba.kafka.open.enums.KafkaStatusEnum;

/**
 * A request whose input is wrong.
 */
public class InputException extends KafkaException {
    public InputException(KafkaStatusEnum code, String msg) {
        super(code, msg);
    }
}
