/*
 * Checks that OnsOpenConfigDo parses its string settings into enums and a boolean. Setting the
 * diamond URL also writes a JVM system property. For the BUC channel, a fixed address replaces the
 * given URL in both the property and the getter.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.kafka.open.enums.ConsoleEnvEnum;
import com.alibaba.kafka.open.enums.ConsoleTypeEnum;
import com.alibaba.kafka.open.enums.DeployEnvEnum;
import com.alibaba.ons.open.enums.OnsChannelEnum;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OnsOpenConfigDoTest {

    /**
     * The system property that setOnsDiamondUrl writes as a side effect.
     */
    private static final String DIAMOND_ADDR = "com.aliyun.openservices.ons.diamond.addr";

    @After
    public void clear() {
        // Cleared after each test so the JVM-wide property does not carry over into the other
        // test.
        System.clearProperty(DIAMOND_ADDR);
    }

    @Test
    public void derivedSettings() {
        OnsOpenConfigDo config = new OnsOpenConfigDo();
        config.setOnsChannel("ALIYUN");
        config.setConsoleType("PUBLIC");
        // Console env "public" combined with deploy env pre_production yields
        // ConsoleEnvEnum.PUBLIC_PRE.
        config.setConsoleEnv("public");
        config.setDeployEnv("pre_production");
        config.setVipConvert("true");
        // Called after the channel is set, as in both tests, so the channel is known when the
        // address is stored.
        config.setOnsDiamondUrl("diamond.example:8080");

        assertEquals(OnsChannelEnum.ALIYUN, config.getOnsChannelEnum());
        assertEquals(ConsoleTypeEnum.PUBLIC, config.getConsoleTypeEnum());
        assertEquals(DeployEnvEnum.PRE_PRODUCTION, config.getDeployEnvEnum());
        assertEquals(ConsoleEnvEnum.PUBLIC_PRE, config.getConsoleEnvEnum());
        assertEquals(true, config.isVipConvert());
        // For the ALIYUN channel the given address is copied into the system property unchanged.
        assertEquals("diamond.example:8080", System.getProperty(DIAMOND_ADDR));
    }

    @Test
    public void bucChannelKeepsDiamondAddress() {
        OnsOpenConfigDo config = new OnsOpenConfigDo();
        config.setOnsChannel("BUC");
        config.setOnsDiamondUrl("diamond.example:8080");
        // For the BUC channel the given address is ignored: the property and the getter both hold
        // a fixed address.
        assertEquals("onsdiamondaddr.aliyun.com:8080", System.getProperty(DIAMOND_ADDR));
        assertEquals("onsdiamondaddr.aliyun.com:8080", config.getOnsDiamondUrl());
    }
}
