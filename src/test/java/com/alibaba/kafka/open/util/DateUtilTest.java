/*
 * Checks parsing of timestamps from log lines in two layouts, formatting back, truncating to the
 * hour, and null on other formats.
 */
package com.alibaba.kafka.open.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DateUtilTest {

    @Test
    public void logTimesInBothForms() {
        // The expected value comes from the same util, so the test holds in any time zone.
        long expected = DateUtil.getTimestampByTimeFormat("2024-05-06 07:08:09");
        assertEquals(Long.valueOf(expected), DateUtil.parseLogTimeStr("INFO 2024-05-06 07:08:09 started"));
        // Bracketed form with a one-digit hour and a ",123" suffix is expected to give the same
        // whole-second time.
        assertEquals(Long.valueOf(expected), DateUtil.parseLogTimeStr("[2024-05-06 7:08:09,123] started"));
        assertNull(DateUtil.parseLogTimeStr("no time here"));
        assertEquals("2024-05-06 07:08:09", DateUtil.getTimeFormatByTimestamp(expected));
        assertEquals(DateUtil.getTimestampByTimeFormat("2024-05-06 07:00:00"), DateUtil.getHourTimeMillis(expected));
        // A date in another layout gives null instead of throwing.
        assertNull(DateUtil.defaultParseIfParseExThenNull("06/05/2024"));
    }
}
