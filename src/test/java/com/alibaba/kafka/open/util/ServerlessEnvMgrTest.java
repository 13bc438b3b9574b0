/*
 * Checks that the serverless setting switches the service per region and gives image versions with
 * a default. A config that enables the service but has no region switch, or that is not valid
 * JSON, must leave the current manager in place. After each test the service is switched off
 * through the same update path.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.diamond.CommonDiamondProperty;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ServerlessEnvMgrTest {

    /**
     * Resets the shared manager to a disabled config so later tests do not inherit an enabled one.
     */
    @After
    public void closeService() {
        ServerlessEnvMgr.updateDynamicConf("{\"enableService\":false}");
    }

    @Test
    public void settingSwitchesServerlessPerRegion() {
        // Setting this property is expected to rebuild the manager, because getIns below sees the
        // new config.
        CommonDiamondProperty.getInstance().setServerlessConf("{\"enableService\":true,\"enableIntl\":false,"
                + "\"regionSwitch\":{\"cn-hangzhou\":true,\"cn-beijing\":false},\"regionImageVersion\":{\"cn-hangzhou\":\"v2\"}}");
        ServerlessEnvMgr conf = ServerlessEnvMgr.getIns();
        assertTrue(conf.isEnableServiceByRegion("cn-hangzhou", false));
        // With this config, enableIntl is false, and passing true as the second argument gives
        // false for the same region.
        assertFalse(conf.isEnableServiceByRegion("cn-hangzhou", true));
        assertFalse(conf.isEnableServiceByRegion("cn-beijing", false));
        // A region missing from regionSwitch is treated as off.
        assertFalse(conf.isEnableServiceByRegion("cn-shanghai", false));
        assertEquals("v2", conf.getImageVersion("cn-hangzhou"));
        // A region with no image version falls back to "latest".
        assertEquals("latest", conf.getImageVersion("cn-shanghai"));
    }

    @Test
    public void enabledConfigWithoutRegionsIsRefused() {
        ServerlessEnvMgr before = ServerlessEnvMgr.getIns();
        // Both configs are refused, so getIns must still return the same object as before.
        ServerlessEnvMgr.updateDynamicConf("{\"enableService\":true,\"regionSwitch\":null}");
        ServerlessEnvMgr.updateDynamicConf("{broken");
        assertSame(before, ServerlessEnvMgr.getIns());
    }
}
