/*
 * Checks that a per-user entry in the local auto ECS type config overrides the region lists for
 * create and update. With no user entry, region membership decides.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AutoEcsTypeUtilsTest {

    /**
     * Clears the static local config after each test so no other test sees it.
     */
    @After
    public void dropLocalConf() {
        AutoEcsTypeUtils.setLocalConf(null);
    }

    @Test
    public void userEntryBeatsRegionList() {
        AutoEcsTypeUtils.setLocalConf(JSON.parseObject("{\"open_create_regions\":[\"cn-hangzhou\"],"
                + "\"open_update_regions\":[],\"user_ids\":{\"u1\":false,\"u2\":true}}"));
        // u9 has no user entry, and the region is in open_create_regions, so create is enabled.
        assertEquals("{\"enable\":true}", AutoEcsTypeUtils.getAutoEcsTypeConf(true, "cn-hangzhou", "u9"));
        // u1 is listed as false, which disables create even in a listed region.
        assertEquals("{\"enable\":false}", AutoEcsTypeUtils.getAutoEcsTypeConf(true, "cn-hangzhou", "u1"));
        // open_update_regions is empty, so an update for an unlisted user is disabled.
        assertEquals("{\"enable\":false}", AutoEcsTypeUtils.getAutoEcsTypeConf(false, "cn-hangzhou", "u9"));
        // u2 is listed as true, which enables it even in a region no list names.
        assertEquals("{\"enable\":true}", AutoEcsTypeUtils.getAutoEcsTypeConf(false, "cn-beijing", "u2"));

        AutoEcsTypeUtils.setLocalConf(JSON.parseObject("{\"open_create_regions\":[]}"));
        // Without user_ids, u2 gets no override, and the empty create list disables create.
        assertEquals("{\"enable\":false}", AutoEcsTypeUtils.getAutoEcsTypeConf(true, "cn-hangzhou", "u2"));
    }
}
