/*
 * Checks that KafkaInstanceExt JSON never contains the plain password. The password is read back
 * only with the same AES key from the system property. Other entries, such as the last instance
 * config map, survive the round trip, and the read object equals the original.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.kafka.open.util.AESUtil;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class KafkaInstanceExtTest {

    @BeforeClass
    public static void aesKey() {
        // Set before any test, since both encryption and decryption read the key from this
        // property.
        System.setProperty(AESUtil.KEY_PROPERTY, "test-key");
    }

    @Test
    public void extensionKeepsPasswordEncrypted() {
        KafkaInstanceExt ext = KafkaInstanceExt.create().putPasswordValue("Passw0rdX")
                .putLastInstanceConfig(Collections.singletonMap("kafka.log.retention.hours", "72"));
        String json = ext.toJson();
        // The stored JSON holds only the encrypted form of the password.
        assertFalse(json.contains("Passw0rdX"));
        KafkaInstanceExt read = KafkaInstanceExt.toObject(json).get();
        assertEquals("Passw0rdX", read.findPasswordValue());
        assertEquals("72", read.findLastInstanceConfig().get("kafka.log.retention.hours"));
        // The decoded object compares equal to the one it was written from.
        assertEquals(ext, read);
    }

    @Test(expected = IllegalStateException.class)
    public void otherKeyCannotReadPassword() {
        String json = KafkaInstanceExt.create().putPasswordValue("Passw0rdX").toJson();
        // Decrypting under a different key must throw IllegalStateException.
        System.setProperty(AESUtil.KEY_PROPERTY, "other-key");
        try {
            KafkaInstanceExt.toObject(json).get().findPasswordValue();
        } finally {
            // Restored in finally so any later test in this class still decrypts with the key that
            // aesKey set.
            System.setProperty(AESUtil.KEY_PROPERTY, "test-key");
        }
    }
}
