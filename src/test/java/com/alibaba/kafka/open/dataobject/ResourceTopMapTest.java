/*
 * Checks ResourceTopMap, which folds metric rows into per-item lists of resources, summed per
 * resource and sorted by value in descending order. It also checks the query string that
 * ResourceTopRequest builds from the instance id, the admin user id and an optional resource type.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.kafka.open.diamond.CommonDiamondProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ResourceTopMapTest {

    /**
     * Puts the same name under both topic and consumerGroup so one helper serves topic items and
     * group items. The key names the metric column.
     */
    private static Map<String, Object> row(String name, String topic, String key, Object value) {
        Map<String, Object> row = new HashMap<>();
        row.put("name", name);
        row.put("topic", topic);
        row.put("consumerGroup", topic);
        row.put(key, value);
        return row;
    }

    @Test
    public void rowsAddUpAndSortDescending() {
        // Values arrive as strings or numbers. Topic a's two rows add up to 10+5=15. The
        // __consumer_offsets row is left out, and the null row adds nothing.
        ResourceTopMap top = new ResourceTopMap()
                .putMetricsObj(row("topicInputItem", "a", "inputBytes", "10"))
                .putMetricsObj(row("topicInputItem", "b", "inputBytes", 12))
                .putMetricsObj(row("topicInputItem", "a", "inputBytes", "5"))
                .putMetricsObj(row("topicInputItem", "__consumer_offsets", "inputBytes", "99"))
                .putMetricsObj(row("accumulationItem", "g1", "accumulation", "3"))
                .putMetricsObj(null);

        // A topicInputItem row feeds both a Bytes list and a Reqs list.
        List<ResourceTopMap.ResourceTopItem> bytes = top.getData().get("topicInputItemBytes");
        assertEquals(2, bytes.size());
        // In descending order, topic a's 15 comes before topic b's 12.
        assertEquals("a", bytes.get(0).getResourceType());
        assertEquals(15.0, bytes.get(0).getNumber(), 0);
        // The rows had no request column, so the request count is 0.
        assertEquals(0.0, top.getData().get("topicInputItemReqs").get(0).getNumber(), 0);
        assertEquals(3.0, top.getData().get("accumulationItem").get(0).getNumber(), 0);
        assertEquals(bytes.size(), top.getData().get("topicInputItemBytes").size());
    }

    @Test
    public void queryNamesInstanceAdminAndType() {
        // The admin user id comes from the shared CommonDiamondProperty instance and appears in
        // the query without quotes.
        String admin = CommonDiamondProperty.getInstance().getCloudMetricsAdminUserId();
        // The instance id and the type are quoted and joined with AND. Region, "t" and the range 0
        // to 60 do not appear in the query, and a null type drops the last clause.
        assertEquals("'i-1' AND " + admin + " AND 'topic'", ResourceTopRequest.of("cn-hangzhou", "i-1", "t", "topic", 0, 60).getQuery());
        assertEquals("'i-1' AND " + admin, ResourceTopRequest.of("cn-hangzhou", "i-1", "t", null, 0, 60).getQuery());
    }
}
