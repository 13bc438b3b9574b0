/*
 * Checks the conversions between IO max numbers, spec names and legacy "read:write" values. It
 * also checks which spec names are valid for each edition, what read and write limits each spec
 * gives, and how a spec is fixed to suit the edition. The final test flips a shared setting and
 * restores it.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.constant.ServerlessType;
import com.alibaba.kafka.open.diamond.CommonDiamondProperty;
import com.alibaba.kafka.open.enums.InstanceSpecTypeEnum;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IoMaxUtilTest {

    @Test
    public void specAndIoMaxBothWays() {
        assertEquals("alikafka.hw.6xlarge", IoMaxUtil.getIoMaxSpecificByIoMax(60, InstanceSpecTypeEnum.PROFESSIONAL));
        // Serverless has no spec for a plain IO max number, so null is returned.
        assertNull(IoMaxUtil.getIoMaxSpecificByIoMax(60, InstanceSpecTypeEnum.SERVERLESS));
        assertEquals(Integer.valueOf(60), IoMaxUtil.getIoMaxValueBySpecific("alikafka.hw.6xlarge"));
        // A plain number string is taken as the IO max itself.
        assertEquals(Integer.valueOf(75), IoMaxUtil.getIoMaxValueBySpecific("75"));
        // A legacy "read:write" pair is converted to the matching high-read spec name.
        assertEquals("alikafka.hr.3xlarge", IoMaxUtil.changeToCompatibleIoMaxSpec("75:15"));
        // For common buy, a standard spec is turned back into its IO max number as a string.
        assertEquals("60", IoMaxUtil.getIoMaxValueForCommonBuy("alikafka.hw.6xlarge"));
    }

    @Test
    public void specsBelongToTheirEdition() {
        // Standard hw specs are valid for NORMAL but not for SERVERLESS, and hr specs only for the
        // high-read edition.
        assertTrue(IoMaxUtil.isIoMaxSpecValid("alikafka.hw.6xlarge", InstanceSpecTypeEnum.NORMAL));
        assertFalse(IoMaxUtil.isIoMaxSpecValid("alikafka.hw.6xlarge", InstanceSpecTypeEnum.SERVERLESS));
        assertTrue(IoMaxUtil.isIoMaxSpecValid("alikafka.hr.6xlarge", InstanceSpecTypeEnum.PROFESSIONAL_FOR_HIGH_READ));
        assertFalse(IoMaxUtil.isIoMaxSpecValid("alikafka.hr.6xlarge", InstanceSpecTypeEnum.PROFESSIONAL));
        assertTrue(IoMaxUtil.isIoMaxSpecValid("alikafka.serverless.2xlarge", InstanceSpecTypeEnum.SERVERLESS));
        assertTrue(IoMaxUtil.isIoMaxSpecValid("alikafka.ld.12xlarge", InstanceSpecTypeEnum.OPEN_SOURCE_FOR_LOCAL_DISK));
        // A size with no defined spec is refused even with a known prefix.
        assertFalse(IoMaxUtil.isIoMaxSpecValid("alikafka.hw.7xlarge", InstanceSpecTypeEnum.NORMAL));
    }

    @Test
    public void readAndWriteLimits() {
        // High-read specs have their own read and write limits, here 150 and 30, not the 60 passed
        // in.
        assertEquals(Integer.valueOf(150), IoMaxUtil.getIoMaxRead("alikafka.hr.6xlarge", 60));
        assertEquals(Integer.valueOf(30), IoMaxUtil.getIoMaxWrite("alikafka.hr.6xlarge", 60));
        // Local disk specs have a fixed read limit, so the passed 1 is ignored and 120 comes back.
        assertEquals(Integer.valueOf(120), IoMaxUtil.getIoMaxRead("alikafka.ld.12xlarge", 1));
        // An unknown spec falls back to the passed value.
        assertEquals(Integer.valueOf(55), IoMaxUtil.getIoMaxWrite("unknown", 55));
        assertEquals(12288, ServerlessType.getTieredStoreSize("alikafka.serverless.xlarge"));
        // An unknown serverless spec gives a disk size of zero rather than null.
        assertEquals(Integer.valueOf(0), ServerlessType.getTotalDiskSize("unknown"));
    }

    @Test
    public void fixSpecFollowsEdition() {
        // The high-read edition turns hw into hr at the same size, and a null edition turns hr
        // back into hw.
        assertEquals("alikafka.hr.6xlarge", IoMaxUtil.fixIoMaxSpec("alikafka.hw.6xlarge", InstanceSpecTypeEnum.PROFESSIONAL_FOR_HIGH_READ));
        assertEquals("alikafka.hw.6xlarge", IoMaxUtil.fixIoMaxSpec("alikafka.hr.6xlarge", null));
        // An hr2 spec is returned unchanged even for NORMAL.
        assertEquals("alikafka.hr2.300xlarge", IoMaxUtil.fixIoMaxSpec("alikafka.hr2.300xlarge", InstanceSpecTypeEnum.NORMAL));
    }

    @Test
    public void legacyNamesWhileNewSpecTypeIsOff() {
        CommonDiamondProperty property = CommonDiamondProperty.getInstance();
        // The flag belongs to the shared singleton, so it is saved here and restored in finally.
        boolean before = property.isUseNewIoMaxSpecType();
        try {
            property.setUseNewIoMaxSpecType(false);
            // With the flag off, a high-read spec is given as the legacy "read:write" pair; with
            // it on, the spec name passes through unchanged.
            assertEquals("150:30", IoMaxUtil.getIoMaxValueForCommonBuy("alikafka.hr.6xlarge"));
            property.setUseNewIoMaxSpecType(true);
            assertEquals("alikafka.hr.6xlarge", IoMaxUtil.getIoMaxValueForCommonBuy("alikafka.hr.6xlarge"));
        } finally {
            property.setUseNewIoMaxSpecType(before);
        }
    }
}
