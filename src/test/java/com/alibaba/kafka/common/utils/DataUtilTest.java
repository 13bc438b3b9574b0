/*
 * Checks that DataUtil.accumulateNum treats -1, and other negative values, as "no value" instead
 * of a number to add.
 */
package com.alibaba.kafka.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DataUtilTest {

    @Test
    public void accumulateNumTreatsMinusOneAsNoValue() {
        assertEquals(5L, (long) DataUtil.accumulateNum(-1, 5));
        assertEquals(7L, (long) DataUtil.accumulateNum(7, -1));
        // transferNumber(null) must map to -1, because adding "no value" to -1 leaves -1.
        assertEquals(-1L, (long) DataUtil.accumulateNum(-1, DataUtil.transferNumber(null)));
        // A negative second operand is ignored, not subtracted, so 7 stays 7.
        assertEquals(7L, (long) DataUtil.accumulateNum(7, -3));
        assertEquals(10L, (long) DataUtil.accumulateNum(7, DataUtil.transferNumber(3L)));
    }
}
