/*
 * Tests two KafkaUtil helpers. parseMetricInfo turns a pipe-delimited text table into metric
 * records, grouped by the section named on each "Type:" line. calculateGroupCoordinatorPartition
 * maps a consumer group id to a partition with Kafka's hash rule and returns the first node listed
 * for that partition. The tests cover short rows, rows before any section, hash values that are
 * negative or Integer.MIN_VALUE, and a partition map that lacks the computed partition.
 */
package com.alibaba.kafka.common.utils;

import com.alibaba.kafka.common.dataobject.MetricInfoDO;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.kafka.common.utils.Utils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class KafkaUtilTest {

    @Test
    public void parseMetricInfoKeysRowsBySectionAndPadsShortRows() {
        // The dashed rules and the header row carry no metrics. The second section line has a
        // closing pipe and the first does not. The ReplicaManager row has only two columns.
        String table = String.join("\n",
                "------------------------------",
                "|Type: kafka.server",
                "------------------------------",
                "|ObjectName AttributeName Value ErrorCode ErrorMsg|",
                "|kafka.server:type=BrokerTopicMetrics Count 1024 0 OK|",
                "|kafka.server:type=ReplicaManager Value|",
                "|Type: kafka.log|",
                "|kafka.log:type=LogFlushStats Mean 2.5 0 OK|");

        // The outer key is the section type, and the inner key joins ObjectName and AttributeName
        // with ":".
        Map<String, Map<String, MetricInfoDO>> result = KafkaUtil.parseMetricInfo(table);

        assertEquals(2, result.size());
        Map<String, MetricInfoDO> server = result.get("kafka.server");
        // Only data rows count: the header row adds no entry to the server section.
        assertEquals(2, server.size());
        MetricInfoDO count = server.get("kafka.server:type=BrokerTopicMetrics:Count");
        assertEquals("1024", count.getValue());
        assertEquals("0", count.getErrorCode());
        assertEquals("OK", count.getErrorMsg());
        // Missing Value, ErrorCode and ErrorMsg columns come back as empty strings, not null.
        MetricInfoDO shortRow = server.get("kafka.server:type=ReplicaManager:Value");
        assertEquals("", shortRow.getValue());
        assertEquals("", shortRow.getErrorMsg());
        assertEquals("2.5", result.get("kafka.log").get("kafka.log:type=LogFlushStats:Mean").getValue());
    }

    @Test
    public void parseMetricInfoStopsAtRowBeforeAnySection() {
        // The first data row comes before any "Type:" line, so parsing ends there and the later
        // section with a valid row is never read.
        String table = "|kafka.server:type=X Count 1 0 OK|\n|Type: kafka.server\n|kafka.server:type=Y Count 2 0 OK|";

        assertTrue(KafkaUtil.parseMetricInfo(table).isEmpty());
    }

    @Test
    public void coordinatorPartitionFollowsKafkaRule() {
        // Fifty partitions, keyed by their number as a string, each list nodes 100+p and 200+p.
        // The expected value therefore shows both which partition was chosen and that the first
        // node is returned.
        Map<String, List<Integer>> partitions = new HashMap<>();
        for (int p = 0; p < 50; p++) {
            partitions.put(String.valueOf(p), Arrays.asList(100 + p, 200 + p));
        }

        // The last id hashes to Integer.MIN_VALUE, whose absolute value stays negative.
        for (String groupId : Arrays.asList("group-a", "group-b", "polygenelubricants")) {
            // Utils.abs returns 0 for Integer.MIN_VALUE instead of a negative value, so the modulo
            // always lands in 0..49.
            long expected = 100 + Utils.abs(groupId.hashCode()) % 50;
            assertEquals(groupId, expected, KafkaUtil.calculateGroupCoordinatorPartition(groupId, partitions));
        }
    }

    @Test
    public void coordinatorPartitionFallsBackWithoutNodes() {
        // The map holds only partition "7" with node 1. Neither expected result is that node, so
        // both are fallback values: 101 for "group-a" and 0 for a null group id.
        Map<String, List<Integer>> noEntry = Collections.singletonMap("7", Collections.singletonList(1));

        assertEquals(101, KafkaUtil.calculateGroupCoordinatorPartition("group-a", noEntry));
        assertEquals(0, KafkaUtil.calculateGroupCoordinatorPartition(null, noEntry));
    }
}
