/*
 * Checks how TagsUtil turns an instance and a topic or group into a tag resource id and back, and
 * that it refuses an id of the wrong form. It also checks the per-owner custom tag quota, which is
 * read from the shared CommonDiamondProperty singleton.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.diamond.CommonDiamondProperty;
import com.alibaba.kafka.open.enums.TagResourceTypeEnum;
import com.alibaba.kafka.open.exception.KafkaException;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TagsUtilTest {

    @Test
    public void resourceIdsBothWays() throws KafkaException {
        // A topic id joins "Kafka", the instance and the topic with underscores, yet parsing still
        // yields exactly the two parts even though the instance name has underscores of its own.
        String id = TagsUtil.getTopicResourceId("alikafka_post-cn-abc", "orders_v1");
        assertEquals("Kafka_alikafka_post-cn-abc_orders_v1", id);
        assertEquals(Arrays.asList("alikafka_post-cn-abc", "orders_v1"),
                TagsUtil.getTopicFromResourceId(id, TagResourceTypeEnum.ALIKAFKA_TOPIC));
        // A group id separates instance and group with a colon; this instance name mixes
        // underscores and a hyphen.
        assertEquals(Arrays.asList("alikafka_post_public_intl-sg-1", "GID_a"),
                TagsUtil.getConsumerFromGroupResourceId("alikafka_post_public_intl-sg-1:GID_a",
                        TagResourceTypeEnum.ALIKAFKA_CONSUMER_GROUP));
    }

    @Test(expected = KafkaException.class)
    public void foreignResourceIdIsRefused() throws KafkaException {
        // "other:a:b" does not have the topic id form, so parsing throws KafkaException instead of
        // returning a list.
        TagsUtil.getTopicFromResourceId("other:a:b", TagResourceTypeEnum.ALIKAFKA_TOPIC);
    }

    @Test
    public void quotaPerOwnerElseDefault() {
        CommonDiamondProperty property = CommonDiamondProperty.getInstance();
        // The property object is process-wide, so the old value is saved here and restored in
        // finally, leaving later tests unaffected.
        String before = property.getCustomTagQuotaForOwner();
        try {
            // o2's value "x" is not a number, so o2 gets the default quota, just as o9 does, which
            // is not listed at all.
            property.setCustomTagQuotaForOwner("o1:30,o2:x,o3:40");
            assertEquals(30, TagsUtil.getCustomTagQuota("o1"));
            assertEquals(40, TagsUtil.getCustomTagQuota("o3"));
            assertEquals(property.getCustomTagQuota(), TagsUtil.getCustomTagQuota("o2"));
            assertEquals(property.getCustomTagQuota(), TagsUtil.getCustomTagQuota("o9"));
        } finally {
            property.setCustomTagQuotaForOwner(before);
        }
    }
}
