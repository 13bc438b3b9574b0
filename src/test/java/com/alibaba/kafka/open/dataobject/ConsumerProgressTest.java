/*
 * Checks that ConsumerProgress.buildByConsumerProgressDo copies the group's total lag and state.
 * It also groups per-partition offsets by topic, summing each topic's accumulate values and
 * keeping a last timestamp per topic. An empty input yields no topics.
 */
package com.alibaba.kafka.open.dataobject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.kafka.common.ConsumerGroupState;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConsumerProgressTest {

    /**
     * Builds one partition's offset record; accumulate is the lag that is added into its topic's
     * total.
     */
    private static ConsumeQueueOffset offset(String topic, int partition, long accumulate, long lastTimestamp) {
        ConsumeQueueOffset offset = new ConsumeQueueOffset();
        offset.setTopic(topic);
        offset.setPartition(partition);
        offset.setAccumulate(accumulate);
        offset.setLastTimestamp(lastTimestamp);
        return offset;
    }

    @Test
    public void progressIsSummedPerTopic() {
        ConsumerProgressDo progressDo = new ConsumerProgressDo();
        progressDo.setTotalDiff(17);
        progressDo.setState(ConsumerGroupState.STABLE);
        // Topic a has partitions 0 and 1 with lag 5+7=12 and timestamps 100 and 90. Topic b has
        // one partition with lag 5 at timestamp 300. The group total of 17 equals 12+5.
        progressDo.setOffsetList(Arrays.asList(offset("a", 0, 5, 100), offset("a", 1, 7, 90), offset("b", 0, 5, 300)));

        ConsumerProgress progress = ConsumerProgress.buildByConsumerProgressDo(progressDo);
        assertEquals(17, progress.getTotalDiff());
        assertEquals(ConsumerGroupState.STABLE, progress.getState());
        List<ConsumerProgress.ConsumerProgressOneTopic> topics = progress.getProgressOneTopics();
        // The tests do not rely on the order of topics in the result, so the list is sorted by
        // name before indexing.
        topics.sort(Comparator.comparing(ConsumerProgress.ConsumerProgressOneTopic::getTopic));
        assertEquals(12, topics.get(0).getTotalDiff());
        // For topic a, 100 is both the larger and the first of its timestamps 100 and 90.
        assertEquals(100, topics.get(0).getLastTimestamp());
        assertEquals(2, topics.get(0).getOffsetList().size());
        assertEquals(300, topics.get(1).getLastTimestamp());
        // A progress object with no offset list yields an empty topic list rather than an
        // exception.
        assertEquals(0, ConsumerProgress.buildByConsumerProgressDo(new ConsumerProgressDo()).getProgressOneTopics().size());
    }
}
