/*
 * A KafkaException subtype that only forwards a KafkaStatusEnum code and a message to the parent
 * constructor.
 */
package com.alibaba.kafka.open.exception;

import com.alibaba.kafka.open.enums.KafkaStatusEnum;

public class ServerlessException extends KafkaException {
    public ServerlessException(KafkaStatusEnum code, String msg) {
        super(code, msg);
    }
}
