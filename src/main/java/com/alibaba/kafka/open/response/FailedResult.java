/*
 * Turns a failure into a BaseResult that carries a request id, the exception, a code and a
 * message. For a KafkaException, the code comes from the exception and the message goes through
 * getUserNotify. For an AuthenticationException, the caller supplies the code and message, or
 * empty strings are used.
 */
package com.alibaba.kafka.open.response;

import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;
import com.aliyun.openservices.ons.api.impl.authority.exception.AuthenticationException;

import org.codehaus.jackson.annotate.JsonIgnore;

public class FailedResult<T> extends BaseResult{

    /**
     * Codehaus Jackson skips this field, so the exception object never appears in serialized JSON.
     */
    @JsonIgnore
    private KafkaException kafkaException;

    /**
     * Replaces the message for ONS_SYSTEM_ERROR with the fixed text system error; any other status
     * passes its dynamic message through.
     */
    private static String getUserNotify(KafkaException ex) {
        return ex.getOnsStatusEnum() == KafkaStatusEnum.ONS_SYSTEM_ERROR ? "system error" : ex.getDynamicMessage();
    }

    public FailedResult(String requestId, KafkaException ex) {
        // ex must be non-null, because its code and message are read while building the super
        // call.
        super(requestId, ex, ex.getDynamicCode(), getUserNotify(ex));
        this.kafkaException = ex;
    }

    public FailedResult(String requestId, KafkaException ex, T data) {
        super(requestId, ex, ex.getDynamicCode(), getUserNotify(ex));
        // data is inherited from BaseResult; only this constructor fills it.
        this.data = data;
        this.kafkaException = ex;
    }

    /**
     * for ONS
     */
    public FailedResult(String requestId, AuthenticationException ex, String dynamicCode, String dynamicMessage) {
        // kafkaException stays null in this constructor and the next one.
        super(requestId, ex, dynamicCode, dynamicMessage);
    }

    /**
     * for ONS
     */
    public FailedResult(String requestId, AuthenticationException ex) {
        // Passes empty strings for both the code and the message.
        super(requestId, ex, "","");
    }

    public KafkaException getKafkaException() {
        return kafkaException;
    }

    public void setKafkaException(KafkaException kafkaException) {
        this.kafkaException = kafkaException;
    }
}
