/*
 * Checks how VersionUtils maps an exposed open-source version and an edition spec to an internal
 * kernel version and back, and how it rewrites a version to its multi-disk form. It also checks
 * that an edition refuses versions it cannot run and that a config item accepts only kernels at or
 * above the minor version listed for their line.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.dataobject.ConfigItem;
import com.alibaba.kafka.open.exception.KafkaException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class VersionUtilsTest {

    @Test
    public void exposedVersionsMapToConfiguredKernels() throws KafkaException {
        // An empty version falls back to the edition's default: "normal" gives the 0.10.2 kernel,
        // and "openSourceForLocalDisk" one that starts with 9.
        assertEquals("8.0.10.2-1.7", VersionUtils.convertInnerKernelVersion("", "normal"));
        assertEquals("8.2.2.0-1.7", VersionUtils.convertInnerKernelVersion("2.2.0", "professional"));
        assertEquals("9.2.2.0-1.2.1", VersionUtils.convertInnerKernelVersion("", "openSourceForLocalDisk"));
        assertEquals("8.2.6.2-5.2.0.1", VersionUtils.convertInnerKernelVersion("2.6.2", "normal"));
        assertEquals("2.2.0", VersionUtils.convertInnerVersionToOpenSourceVersion("8.2.2.0-1.7"));
        assertEquals("0.10.2", VersionUtils.convertInnerVersionToOpenSourceVersion("8.0.10.2-1.7"));
        assertEquals("2.6.2", VersionUtils.convertInnerVersionToOpenSourceVersion("8.2.6.2-5.2.0.1"));
        // The multi-disk form keeps the open-source part and replaces the suffix, so "-1.7"
        // becomes "-4.4.7".
        assertEquals("8.2.2.0-4.4.7", VersionUtils.convertToMultiDiskSupportedVersion("8.2.2.0-1.7"));
    }

    @Test
    public void editionsRefuseVersionsTheyCannotRun() {
        // Each pair is a version and an edition that must reject it with KafkaException; "normal"
        // still accepts 2.6.2 above.
        String[][] refused = {{"2.2.0", "normal"}, {"0.10.2", "openSourceForLocalDisk"}, {"1.0.0", "professional"}};
        for (String[] versionAndSpec : refused) {
            try {
                VersionUtils.convertInnerKernelVersion(versionAndSpec[0], versionAndSpec[1]);
                fail(versionAndSpec[0] + " accepted for " + versionAndSpec[1]);
            } catch (KafkaException expected) {
                // refused
            }
        }
    }

    @Test
    public void configItemNeedsItsMinorVersion() {
        ConfigItem item = new ConfigItem();
        // The item lists, comma-separated, the lowest kernel accepted for each open-source line.
        item.setVersion("8.2.2.0-1.7,8.0.10.2-1.8");
        VersionUtils.validateVersionOnThisItem("8.2.2.0-1.9", "enable.acl", item);
        // 1.10 must count as above 1.7, so the minor parts are compared as numbers; compared as
        // text, "1.10" would sort below "1.7".
        VersionUtils.validateVersionOnThisItem("8.2.2.0-1.10", "enable.acl", item);
        for (String kernel : new String[]{"8.0.10.2-1.7", "8.2.6.2-5.2", "7.0-1"}) {
            try {
                VersionUtils.validateVersionOnThisItem(kernel, "enable.acl", item);
                fail(kernel + " accepted");
            } catch (RuntimeException expected) {
                // refused
            }
        }
    }
}
