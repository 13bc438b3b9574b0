/*
 * Checks the values KafkaInstanceDo derives after being read from stored JSON. The spec name and
 * read limit come from ioMax. The topic, group and partition limits come from the quota JSON.
 * Credentials and the SSL endpoint come from the extension JSON. Channel, deployType, ACL and
 * paidType change these results. The AES key property is set once before the tests because the
 * extension keeps the password encrypted.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.enums.KafkaCommodityCode;
import com.alibaba.kafka.open.util.AESUtil;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class KafkaInstanceDoTest {

    @BeforeClass
    public static void aesKey() {
        // The extension encrypts and decrypts the password with the key named by this property, so
        // it must be set before any extension is built or read.
        System.setProperty(AESUtil.KEY_PROPERTY, "test-key");
    }

    /**
     * Deserializes with fastjson, so the derived getters run on deserialized fields.
     */
    private static KafkaInstanceDo fromJson(String json) {
        return JSON.parseObject(json, KafkaInstanceDo.class);
    }

    @Test
    public void derivedValuesOfAnInstanceRead() {
        KafkaInstanceExt ext = KafkaInstanceExt.create().putUsernameValue("user1").putPasswordValue("Passw0rdX")
                .putSSLEndPoint("192.0.2.1:9093");
        // Quota arguments: 60 topics, 960 partitions, 120 groups and a fourth value of 60. ioMax
        // 20, deployType 4 and diskType 0 drive the derived values checked below.
        KafkaInstanceDo instance = fromJson("{\"instanceId\":\"alikafka_post-cn-1\",\"specType\":\"professional\","
                + "\"ioMax\":20,\"deployType\":4,\"diskType\":0,\"regionId\":\"cn-hangzhou\",\"zkConnect\":\"localhost:2181/kafka\","
                + "\"endPoint\":\"192.0.2.1:9092\",\"quota\":" + JSON.toJSONString(KafkaInstanceQuota.fromQuotaInfoToJson(60, 960, 120, 60))
                + ",\"instanceExt\":" + JSON.toJSONString(ext.toJson()) + "}");

        // ioMax 20 yields this spec name, and the read limit equals ioMax.
        assertEquals("alikafka.hw.2xlarge", instance.getIoMaxSpec());
        assertEquals(Integer.valueOf(20), instance.getIoMaxRead());
        // For this instance the topic and group limits are double the quota's 60 and 120, while
        // the partition limit of 960 is used unchanged.
        assertEquals(Integer.valueOf(120), instance.getTopicNumForLimit());
        assertEquals(Integer.valueOf(240), instance.getConsumerGroupNumLimit());
        assertEquals(Integer.valueOf(960), instance.getPartitionNumLimit());
        assertEquals("Passw0rdX", instance.getPassword());
        assertEquals("192.0.2.1:9093", instance.getSslEndPoint());
        assertEquals("192.0.2.1:9092", instance.getEndPoint());
        assertEquals("127.0.0.1:2181/kafka", instance.getZkConnect());
        // Disk type 0 maps to this display name.
        assertEquals("高效云盘", instance.getDiskTypeName());
        assertTrue(instance.toString().contains("\"ioMaxSpec\":\"alikafka.hw.2xlarge\""));

        // The PRIVATE channel turns the topic limit into null.
        instance.setChannel("PRIVATE");
        assertNull(instance.getTopicNumForLimit());
        // deployType 3 hides the plain endpoint that deployType 4 showed.
        instance.setDeployType(3);
        assertEquals("", instance.getEndPoint());
    }

    @Test
    public void aclInstanceShowsSaslEndpointAndHidesPassword() {
        KafkaInstanceExt ext = KafkaInstanceExt.create().putPasswordValue("Passw0rdX");
        ext.setEnableACL(true);
        KafkaInstanceDo instance = new KafkaInstanceDo();
        instance.setDeployType(4);
        instance.setEndPoint("a:9092,b:9092");
        instance.setInstanceExt(ext.toJson());
        // With ACL on, every host's port 9092 becomes 9094 in the SASL endpoint.
        assertEquals("a:9094,b:9094", instance.getSaslEndPoint());
        // The password getter returns "" here even though the extension stores a password.
        assertEquals("", instance.getPassword());
    }

    @Test
    public void offsetRetainSetIsRead() {
        KafkaInstanceDo instance = new KafkaInstanceDo();
        // Without an extension, offset retention defaults to 10080. An extension value replaces
        // the default, and the setter replaces both.
        assertEquals(Integer.valueOf(10080), instance.getOffsetRetain());
        instance.setInstanceExt(KafkaInstanceExt.create().putOffsetRetain(720).toJson());
        assertEquals(Integer.valueOf(720), instance.getOffsetRetain());
        instance.setOffsetRetain(1440);
        assertEquals(Integer.valueOf(1440), instance.getOffsetRetain());
    }

    @Test
    public void commodityCodeFollowsPaidTypeAndSite() throws Exception {
        KafkaInstanceDo instance = new KafkaInstanceDo();
        // paidType 2 with ownerType 1 selects the international serverless code.
        instance.setPaidType(2);
        instance.setOwnerType(1);
        assertEquals(KafkaCommodityCode.SERVERLESS_INTL, instance.getCommodityCode());
        assertTrue(instance.getCommodityCode().isIntl());
        // Every commodity code reports isIntl exactly when its value ends in "_intl".
        for (KafkaCommodityCode code : KafkaCommodityCode.values()) {
            assertEquals(code.name(), code.getValue().endsWith("_intl"), code.isIntl());
        }
    }
}
