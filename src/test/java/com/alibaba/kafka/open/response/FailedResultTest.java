/*
 * Checks how a failed result is built from an exception. The code, dynamic code and message come
 * from a KafkaException, the extra data is serialized, and system errors and authentication
 * failures carry no detail for the user. It also checks that each status code maps back to exactly
 * one enum constant.
 */
package com.alibaba.kafka.open.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;
import com.aliyun.openservices.ons.api.impl.authority.exception.AuthenticationException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FailedResultTest {

    @Test
    public void resultTellsTheUserWhatFailed() {
        // The exception carries the status, the message for the user, and the field name as its
        // dynamic code.
        FailedResult<String> result = new FailedResult<>("req-1",
                new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "topic is blank.", "topic"), "extra");
        // The result code is expected to be the numeric code of BIZ_FIELD_CHECK_INVALID.
        assertEquals(-2101, result.getCode());
        assertEquals("topic", result.getDynamicCode());
        assertEquals("topic is blank.", result.getDynamicMessage());
        String json = JSON.toJSONString(result);
        // The third constructor argument is serialized under "data".
        assertTrue(json.contains("\"data\":\"extra\""));
    }

    @Test
    public void everyStatusIsFoundByItsCode() {
        for (KafkaStatusEnum status : KafkaStatusEnum.values()) {
            // valueOf by code must give back the same constant, so two constants sharing a code
            // would fail here.
            assertEquals(status, KafkaStatusEnum.valueOf(status.getCode()));
        }
    }

    @Test
    public void systemErrorsAndAuthFailuresShowNoDetail() {
        FailedResult<Void> system = new FailedResult<>("req-2",
                new KafkaException(KafkaStatusEnum.ONS_SYSTEM_ERROR, "db password wrong"));
        // The exception text is replaced by a generic "system error", so the internal message does
        // not reach the user.
        assertEquals("system error", system.getDynamicMessage());
        // An authentication exception that is not a KafkaException is mapped to BIZ_AUTH_ERROR
        // with an empty dynamic message.
        FailedResult<Void> auth = new FailedResult<>("req-3", new AuthenticationException("bad signature"));
        assertEquals(KafkaStatusEnum.BIZ_AUTH_ERROR.getCode(), auth.getCode());
        assertEquals("", auth.getDynamicMessage());
    }
}
