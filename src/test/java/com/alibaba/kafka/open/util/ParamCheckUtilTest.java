/*
 * Checks the parameter validators. Valid input passes silently. Bad input throws KafkaException
 * with BIZ_FIELD_CHECK_INVALID, the field name as dynamic code and a readable message. Whether "@"
 * is allowed in group names depends on a shared owner list, which is saved and restored.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.diamond.CommonDiamondProperty;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.exception.KafkaException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ParamCheckUtilTest {

    /**
     * Runs a check that must fail and returns its exception. fail throws, so the return null only
     * satisfies the compiler.
     */
    private static KafkaException failure(Check check) {
        try {
            check.run();
        } catch (KafkaException e) {
            return e;
        }
        fail("check passed");
        return null;
    }

    /**
     * Like Runnable, but lets the lambda throw the checked KafkaException.
     */
    private interface Check {
        void run() throws KafkaException;
    }

    @Test
    public void validRequestPasses() throws KafkaException {
        ParamCheckUtil.checkCharacter("orders.v1", "topic");
        ParamCheckUtil.checkGroupId("GID_orders");
        // Chinese characters and "-" are accepted in instance names.
        ParamCheckUtil.checkInstanceName("实例-01");
        // Length bounds are inclusive: "abc" passes with a minimum of 3.
        ParamCheckUtil.checkLength("abc", "remark", 3, 64);
        // "wr" is accepted and gives broker permission "6".
        assertEquals("6", ParamCheckUtil.checkPerm("wr").getProperty("brokerPermission"));
        assertTrue(ParamCheckUtil.checkIPAddressCIDR("192.0.2.0/24"));
        assertFalse(ParamCheckUtil.checkIPAddress("256.0.0.1"));
    }

    @Test
    public void failedCheckNamesItsField() {
        KafkaException e = failure(() -> ParamCheckUtil.checkCharacter("orders#1", "topic"));
        assertEquals(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, e.getOnsStatusEnum());
        assertEquals("topic", e.getDynamicCode());
        assertEquals("topic contains illegal character.", e.getDynamicMessage());

        // Exact message format for a too-short value, including the space before the final period.
        assertEquals("remark length less than 3 .", failure(() -> ParamCheckUtil.checkLength("ab", "remark", 3, 64)).getMessage());
        assertEquals("perm", failure(() -> ParamCheckUtil.checkPerm("X")).getDynamicCode());
        // A name made only of punctuation is refused even though each character is allowed.
        failure(() -> ParamCheckUtil.checkCharacter("..-", "topic"));
        failure(() -> ParamCheckUtil.checkEmpowerRelation(3));
        failure(() -> ParamCheckUtil.checkRegionId("cn-hangzhou", "cn-beijing"));
    }

    /**
     * "@" is allowed in consumerId for a listed owner or a null owner, refused for an unlisted
     * owner, and always refused in topic.
     */
    @Test
    public void atSignInGroupsOnlyForListedOwners() throws KafkaException {
        CommonDiamondProperty property = CommonDiamondProperty.getInstance();
        String before = property.getUseNewGroupCharSetUserIds();
        try {
            property.setUseNewGroupCharSetUserIds("owner-a");
            ParamCheckUtil.checkCharacter("group@a", "consumerId", "owner-a");
            ParamCheckUtil.checkCharacter("group@a", "consumerId", null);
            failure(() -> ParamCheckUtil.checkCharacter("group@a", "consumerId", "owner-b"));
            failure(() -> ParamCheckUtil.checkCharacter("group@a", "topic", null));
        } finally {
            property.setUseNewGroupCharSetUserIds(before);
        }
    }
}
