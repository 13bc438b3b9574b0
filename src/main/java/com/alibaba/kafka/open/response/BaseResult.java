package com.alibaba.kafka.open.response;

import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;

import lombok.Getter;

/**
 * The answer to a console request.
 */
@Getter
public class BaseResult<T> {

    private String requestId;

    private boolean success;

    /**
     * The KafkaStatusEnum code of a KafkaException; any other exception, which is the ONS
     * AuthenticationException, gives BIZ_AUTH_ERROR.
     */
    private int code;

    private String dynamicCode;

    private String dynamicMessage;

    protected T data;

    public BaseResult(String requestId, Exception ex, String dynamicCode, String dynamicMessage) {
        this.requestId = requestId;
        this.success = false;
        this.code = ex instanceof KafkaException ? ((KafkaException) ex).getOnsStatusEnum().getCode()
                : KafkaStatusEnum.BIZ_AUTH_ERROR.getCode();
        this.dynamicCode = dynamicCode;
        this.dynamicMessage = dynamicMessage;
    }
}
