/*
 * Checks KafkaInstanceQuota. Static readers pull limits out of quota JSON and fall back when the
 * JSON is unreadable or empty. A version 0 quota converts to version 1 against a spec's limits,
 * and checkForUse compares usage with the limits. A version 0 quota rejects a version 1 update,
 * and a disk-size counter accumulates additions.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.exception.KafkaException;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class KafkaInstanceQuotaTest {

    /**
     * The spec allows 50 topics, 100 groups and 800 partitions, each lower than the quota limits
     * used in the conversion test.
     */
    private static QuotaInfoDo spec() {
        QuotaInfoDo spec = new QuotaInfoDo();
        spec.setMaxTopicNum(50);
        spec.setMaxGroupNum(100);
        spec.setMaxPartitionNum(800);
        return spec;
    }

    @Test
    public void quotaJsonRoundTrip() {
        // Arguments in order: 60 topics, 1000 partitions, 140 groups, and a fourth value of 60
        // that is not read back here.
        String json = KafkaInstanceQuota.fromQuotaInfoToJson(60, 1000, 140, 60);
        assertEquals(Integer.valueOf(60), KafkaInstanceQuota.getTopicNumLimitFromQuota(json));
        assertEquals(Integer.valueOf(140), KafkaInstanceQuota.getGroupNumLimitFromQuota(json));
        assertEquals(Integer.valueOf(1000), KafkaInstanceQuota.getPartitionNumLimitFromQuotaDefaultNull(json));
        // Quota JSON built this way is version 0.
        assertEquals(Integer.valueOf(0), KafkaInstanceQuota.getQuotaVersionFromQuotaDefaultNull(json));
        // Unparseable JSON gives 50 for topics instead of throwing, while the partition reader
        // returns null for an empty string.
        assertEquals(Integer.valueOf(50), KafkaInstanceQuota.getTopicNumLimitFromQuota("not json"));
        assertNull(KafkaInstanceQuota.getPartitionNumLimitFromQuotaDefaultNull(""));
    }

    @Test
    public void conversionToVersion1KeepsLimits() throws KafkaException {
        KafkaInstanceQuota quota = JSON.parseObject(KafkaInstanceQuota.fromQuotaInfoToJson(60, 1000, 140, 60), KafkaInstanceQuota.class);
        // The conversion keeps the quota's own limits of 60, 140 and 1000 rather than the spec's
        // 50, 100 and 800.
        quota.convertToVersion1(spec());
        assertEquals(Integer.valueOf(60), quota.getTopicNum());
        assertEquals(Integer.valueOf(140), quota.getSubscriptionNum());
        assertEquals(Integer.valueOf(1000), quota.getPartitionNum());

        String json = quota.toString();
        // toString produces JSON the static readers accept, and it now carries version 1.
        assertEquals(Integer.valueOf(1), KafkaInstanceQuota.getQuotaVersionFromQuotaDefaultNull(json));
        assertEquals(Integer.valueOf(140), KafkaInstanceQuota.getGroupNumLimitFromQuota(json));
        // Usage is 50 topics, 120 groups and 1010 partitions against limits of 60, 140 and 1000.
        // The partition entry is -1 because 1010 is over the limit; the topic and group entries
        // are both 10.
        assertArrayEquals(new int[]{10, 10, -1}, quota.checkForUse(50, 120, 1010));
    }

    @Test
    public void defaultQuotaConvertsToTheSpec() throws KafkaException {
        KafkaInstanceQuota quota = new KafkaInstanceQuota();
        // A quota with no limits of its own takes all three limits from the spec.
        quota.convertToVersion1(spec());
        assertEquals(Integer.valueOf(50), quota.getTopicNum());
        assertEquals(Integer.valueOf(100), quota.getSubscriptionNum());
        assertEquals(Integer.valueOf(800), quota.getPartitionNum());
    }

    @Test(expected = KafkaException.class)
    public void version0CannotBeUpdatedAsVersion1() throws KafkaException {
        // A version 0 quota rejects a version 1 update with KafkaException.
        new KafkaInstanceQuota().updateVersion1Quota(spec(), 60);
    }

    @Test
    public void freeDiskSizeOnlyGrows() {
        KafkaInstanceQuota quota = new KafkaInstanceQuota();
        quota.addFreeDiskSize(500, 30);
        quota.addFreeDiskSize(400, 10);
        // After adding (500, 30) and then (400, 10), the added size is 150 and the disk size is
        // the last value passed, 400.
        assertEquals(Long.valueOf(150), quota.getAddDiskSize());
        assertEquals(Long.valueOf(400), quota.getDiskSize());
    }
}
