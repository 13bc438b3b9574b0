/*
 * Checks how TopicUtil builds the --replica-assignment argument for topic creation and for adding
 * partitions, and that it refuses broken assignment maps. It also checks parsing of per-instance
 * topic name limits and the sorting of a topic's offset table by partition, with nulls allowed.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.dataobject.PartitionQueue;
import com.alibaba.kafka.open.dataobject.TopicStatusDo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class TopicUtilTest {

    /**
     * Partition i is placed on brokers i+1 and i+2, so 3 partitions render as "1:2,2:3,3:4", one
     * broker pair per partition in partition order.
     */
    private static Map<Integer, List<Integer>> assignment(int partitions) {
        Map<Integer, List<Integer>> result = new HashMap<>();
        for (int i = 0; i < partitions; i++) {
            result.put(i, Arrays.asList(i + 1, i + 2));
        }
        return result;
    }

    @Test
    public void replicaAssignmentForCreateAndAdd() throws Exception {
        assertEquals(" --replica-assignment 1:2,2:3,3:4", TopicUtil.getReplicaAssignStringForCreate(assignment(3)));
        // With 1 as the second argument, the string still lists the replicas of all three
        // partitions.
        assertEquals(" --replica-assignment 1:2,2:3,3:4", TopicUtil.getReplicaAssignStringForAddPartition(assignment(3), 1));
        // A null map yields an empty string, so no option is appended to the command.
        assertEquals("", TopicUtil.getReplicaAssignStringForCreate(null));
    }

    @Test
    public void brokenAssignmentsAreRefused() {
        // gap holds partitions 0, 2 and 5, so the ids are not contiguous.
        Map<Integer, List<Integer>> gap = assignment(3);
        gap.remove(1);
        gap.put(5, Arrays.asList(1));
        // empty gives partition 1 no replicas at all; both maps must throw.
        Map<Integer, List<Integer>> empty = assignment(2);
        empty.put(1, new ArrayList<>());
        for (Map<Integer, List<Integer>> broken : Arrays.asList(gap, empty)) {
            try {
                TopicUtil.getReplicaAssignStringForCreate(broken);
                fail("accepted " + broken);
            } catch (Exception expected) {
                // refused
            }
        }
        try {
            // A second argument equal to the partition count, 3, is refused.
            TopicUtil.getReplicaAssignStringForAddPartition(assignment(3), 3);
            fail("accepted adding all partitions");
        } catch (Exception expected) {
            // refused
        }
    }

    @Test
    public void topicNameLimitAndOffsetOrder() {
        // Limits are kept per instance in a semicolon-separated list. For i1 the local value 128
        // is taken when the flag is true, and the rmq value 68 when it is false; the i0 entry is
        // ignored.
        assertEquals(128, TopicUtil.parseTopicNameLimit("i1", "i0:10;i1:local-128:rmq-68;", true));
        assertEquals(68, TopicUtil.parseTopicNameLimit("i1", "i1:local-128:rmq-68;", false));
        // An instance that is not in the list gets 64.
        assertEquals(64, TopicUtil.parseTopicNameLimit("i2", "i1:100;", false));

        PartitionQueue p0 = new PartitionQueue();
        PartitionQueue p2 = new PartitionQueue();
        p2.setPartition(2);
        TopicStatusDo status = new TopicStatusDo();
        // p0 leaves its partition unset and p2 has partition 2; the null entry must survive
        // sorting and end up last.
        status.setOffsetTable(new ArrayList<>(Arrays.asList(p2, null, p0)));
        TopicUtil.sortOffsetTable(status);
        assertEquals(Arrays.asList(p0, p2), status.getOffsetTable().subList(0, 2));
        assertNull(status.getOffsetTable().get(2));
    }
}
