/*
 * Checks the KafkaInstanceConfigs JSON round trip. toJson(false) keeps pending alterations and
 * reads back as not effective. toJson(true) reads back as effective with the alterations gone.
 * Typed lookups return defaults for keys that are absent.
 */
package com.alibaba.kafka.open.dataobject;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class KafkaInstanceConfigsTest {

    @Test
    public void effectiveConfigsDropTheirAlterations() {
        // The all-configs map holds the current values. The alteration map holds the pending
        // change of retention from 72 to "24", stored as a string.
        KafkaInstanceConfigs configs = KafkaInstanceConfigs.create().putToAllConfigs("enable.acl", true)
                .putToAllConfigs("kafka.log.retention.hours", 72)
                .putAlterConfigs(Collections.singletonMap("kafka.log.retention.hours", "24"));

        KafkaInstanceConfigs pending = KafkaInstanceConfigs.fromJson(configs.toJson(false));
        assertFalse(pending.isEffective());
        // The string "24" is read back as an Integer.
        assertEquals(Integer.valueOf(24), pending.findIntegerKeyFromAlter("kafka.log.retention.hours"));

        KafkaInstanceConfigs applied = KafkaInstanceConfigs.fromJson(configs.toJson(true));
        assertTrue(applied.isEffective());
        assertTrue(applied.findBooleanKeyFromAll("enable.acl"));
        assertEquals(Integer.valueOf(72), applied.findIntegerKeyFromAll("kafka.log.retention.hours"));
        // After the effective round trip no alteration is left, and the integer lookup returns 0,
        // not null.
        assertEquals(Integer.valueOf(0), applied.findIntegerKeyFromAlter("kafka.log.retention.hours"));
        // Null JSON gives an empty configs object whose string lookups return "".
        assertEquals("", KafkaInstanceConfigs.fromJson(null).findStringKeyFromAll("missing"));
    }
}
