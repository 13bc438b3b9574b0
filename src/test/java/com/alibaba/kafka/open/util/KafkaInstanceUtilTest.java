/*
 * Checks how an instance's stored status, payment type, expiry and spec combine into the status
 * shown to users. It also checks which disk types fit each spec and how node statuses and the disk
 * number expand into node names and address mappings. The last test covers the cross-zone choice
 * by edition and extension.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.dataobject.KafkaInstanceDo;
import com.alibaba.kafka.open.dataobject.KafkaInstanceExt;
import com.alibaba.kafka.open.enums.InstanceStatusEnum;
import com.alibaba.kafka.open.enums.InstanceViewStatusEnum;

import java.sql.Timestamp;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.common.HostAndPort;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class KafkaInstanceUtilTest {

    /**
     * Builds an instance whose expiry is expiresInMs from now. A negative value means it has
     * already expired.
     */
    private static KafkaInstanceDo instance(int paidType, InstanceStatusEnum status, long expiresInMs) {
        KafkaInstanceDo instance = new KafkaInstanceDo();
        instance.setPaidType(paidType);
        instance.setServiceStatus(status.getValue());
        instance.setExpiredTime(new Timestamp(System.currentTimeMillis() + expiresInMs));
        return instance;
    }

    private static int view(KafkaInstanceDo instance) {
        return KafkaInstanceUtil.toViewInstanceStatus(instance);
    }

    @Test
    public void viewStatusOfPrepaidFollowsExpiry() {
        long day = TimeUnit.DAYS.toMillis(1);
        // Prepaid with ten days left and RUN status shows RUN.
        assertEquals(InstanceViewStatusEnum.RUN.getValue(), view(instance(0, InstanceStatusEnum.RUN, 10 * day)));
        // Three days left shows WILL_EXPIRE, and this wins over the stored FREEZE status.
        assertEquals(InstanceViewStatusEnum.WILL_EXPIRE.getValue(), view(instance(0, InstanceStatusEnum.FREEZE, 3 * day)));
        // A passed expiry shows EXPIRED even while the stored status is RUN.
        assertEquals(InstanceViewStatusEnum.EXPIRED.getValue(), view(instance(0, InstanceStatusEnum.RUN, -day)));
        // A deploy error is shown as still deploying.
        assertEquals(InstanceViewStatusEnum.DEPLOYING.getValue(), view(instance(0, InstanceStatusEnum.DEPLOY_ERROR, day)));
    }

    @Test
    public void viewStatusOfPostpaidIgnoresExpiry() {
        // Postpaid ignores the passed expiry and shows the stored FREEZE status.
        assertEquals(InstanceViewStatusEnum.FREEZE.getValue(), view(instance(1, InstanceStatusEnum.FREEZE, -1)));
        KafkaInstanceDo test = instance(1, InstanceStatusEnum.RUN, -1);
        // A postpaid instance on the test spec, deployed 30 days ago, is still shown as about to
        // expire.
        test.setIoMaxSpec(IoMaxUtil.getTestInstanceIoMaxSpec());
        test.setDeployTime(new Timestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)));
        assertEquals(InstanceViewStatusEnum.WILL_EXPIRE.getValue(), view(test));
        // WAIT_SERVERLESS is passed through as its own stored value, not mapped to a view status.
        assertEquals(InstanceStatusEnum.WAIT_SERVERLESS.getValue(), view(instance(1, InstanceStatusEnum.WAIT_SERVERLESS, -1)));
    }

    @Test
    public void diskTypeMatchesSpec() {
        // Disk type "4" fits only ld specs, "3" does not fit hw, "1" fits hw, and "2" fits the hw2
        // spec.
        assertTrue(KafkaInstanceUtil.isKafkaDiskTypeValid("4", "alikafka.ld.6xlarge"));
        assertFalse(KafkaInstanceUtil.isKafkaDiskTypeValid("4", "alikafka.hw.6xlarge"));
        assertTrue(KafkaInstanceUtil.isKafkaDiskTypeValid("2", "alikafka.hw2.300xlarge"));
        assertFalse(KafkaInstanceUtil.isKafkaDiskTypeValid("3", "alikafka.hw.6xlarge"));
        assertTrue(KafkaInstanceUtil.isKafkaDiskTypeValid("1", "alikafka.hw.6xlarge"));
    }

    @Test
    public void nodeNamesAndMappingsPerDisk() {
        KafkaInstanceDo instance = new KafkaInstanceDo();
        instance.setInstanceExt(KafkaInstanceExt.create().putDiskNumValue("2").toJson());
        // Two disks with node "broker_7": the mapping on port 10911 is expected under
        // "broker_d1_7" and the one on 10916 under "broker_d2_7".
        instance.setNodeStatuses("[{\"nodeName\":\"broker_7\",\"mappings\":{\"192.0.2.1:10911\":\"a:1\",\"192.0.2.1:10916\":\"b:2\"}}]");
        Map<String, String> rmq = KafkaInstanceUtil.getKafkaNodeNameAndRmqMapping(instance);
        assertEquals("a:1", rmq.get("broker_d1_7"));
        assertEquals("b:2", rmq.get("broker_d2_7"));
        // One node times two disks gives two node names.
        assertEquals(2, KafkaInstanceUtil.getKafkaNodeNameList(instance).size());
        // The broker id is the number after the last underscore, so "broker_d2_7" gives 7.
        assertEquals(7, KafkaInstanceUtil.getBrokerIdFromBrokerName("broker_d2_7"));
    }

    @Test
    public void endpointMappingAsHostAndPort() {
        KafkaInstanceDo instance = new KafkaInstanceDo();
        instance.setEndPoint("192.0.2.1:9092,192.0.2.2:9092");
        // Each node maps an endpoint address to another address, and every entry becomes a
        // host-and-port pair.
        instance.setNodeStatuses("[{\"mappings\":{\"192.0.2.1:9092\":\"198.51.100.1:19092\"}},"
                + "{\"mappings\":{\"192.0.2.2:9092\":\"198.51.100.2:19092\"}}]");
        Map<HostAndPort, HostAndPort> mapping = KafkaInstanceUtil.getKafkaHostAndPortMapping(instance);
        assertEquals(new HostAndPort("198.51.100.2", 19092), mapping.get(new HostAndPort("192.0.2.2", 9092)));
        assertEquals(2, mapping.size());
    }

    @Test
    public void crossZoneByEditionAndExtension() {
        KafkaInstanceDo instance = new KafkaInstanceDo();
        instance.setSpecType("normal");
        // "normal" is not deployed across zones, "professional" is, and a crossZone value of
        // "false" in the extension turns it off.
        assertFalse(KafkaInstanceUtil.shouldCrossZoneDeploy(instance));
        instance.setSpecType("professional");
        assertTrue(KafkaInstanceUtil.shouldCrossZoneDeploy(instance));
        instance.setInstanceExt(KafkaInstanceExt.create().putCrossZoneValue("false").toJson());
        assertFalse(KafkaInstanceUtil.shouldCrossZoneDeploy(instance));
        // Parses "key:value;" pairs and returns the value for the given key.
        assertEquals("false", KafkaInstanceUtil.getValueByParseInfo("a:true;b:false", "b"));
    }
}
