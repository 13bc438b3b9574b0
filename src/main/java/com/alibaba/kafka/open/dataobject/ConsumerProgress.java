/*
 * Turns a consumer group's progress record into a per-topic view. The group-level fields are
 * copied from a ConsumerProgressDo, and its offset list is split by topic. A custom collector
 * folds each topic's offsets into one ConsumerProgressOneTopic entry. That entry keeps the
 * offsets, sums their accumulate values into totalDiff and keeps the largest lastTimestamp. Lombok
 * @Data generates the accessors, equals, hashCode and toString.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.kafka.open.util.Simples;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.apache.kafka.common.ConsumerGroupState;
import org.apache.kafka.common.Node;

@Data
public class ConsumerProgress {

    private long totalDiff;
    private long lastTimestamp;
    private boolean isSimpleConsumerGroup;
    private String partitionAssignor;
    private ConsumerGroupState state;
    private Node coordinator;
    private List<ConsumerProgressOneTopic> progressOneTopics = Lists.newArrayList();

    /**
     * The top-level totalDiff and lastTimestamp are copied from the record, not recomputed from
     * the topic entries.
     */
    public static ConsumerProgress buildByConsumerProgressDo(ConsumerProgressDo consumerProgressDo) {
        ConsumerProgress consumerProgress = new ConsumerProgress();
        consumerProgress.setLastTimestamp(consumerProgressDo.getLastTimestamp());
        consumerProgress.setTotalDiff(consumerProgressDo.getTotalDiff());
        consumerProgress.setCoordinator(consumerProgressDo.getCoordinator());
        consumerProgress.setPartitionAssignor(consumerProgressDo.getPartitionAssignor());
        consumerProgress.setSimpleConsumerGroup(consumerProgressDo.isSimpleConsumerGroup());
        consumerProgress.setState(consumerProgressDo.getState());
        // groupingBy puts each offset under its topic key, giving one entry per distinct topic.
        // For example, two offsets of topic A with accumulate 5 and 7 give an A entry whose
        // totalDiff is 12.
        Map<String, ConsumerProgressOneTopic> offsetMap = Simples.of(consumerProgressDo.getOffsetList()).stream()
                .collect(Collectors.groupingBy(PartitionQueue::getTopic, new ConsumerProgressCollector()));
        // The default groupingBy map is a HashMap, so topics are added in hash order, not in input
        // order.
        consumerProgress.getProgressOneTopics().addAll(offsetMap.values());
        return consumerProgress;
    }

    /**
     * The result has zero totals, a false simple-group flag, a null state, assignor and
     * coordinator, and an empty topic list.
     */
    public static ConsumerProgress buildEmpty() {
        return new ConsumerProgress();
    }

    @EqualsAndHashCode
    @ToString
    @Data
    public static class ConsumerProgressOneTopic {

        private String topic;
        private long totalDiff;
        private long lastTimestamp;
        private List<ConsumeQueueOffset> offsetList = Lists.newArrayList();
    }

    /**
     * Supplier, accumulator, combiner and finisher together form a mutable reduction that builds
     * one topic's entry.
     */
    public static class ConsumerProgressCollector
            implements Collector<ConsumeQueueOffset, ConsumerProgressOneTopic, ConsumerProgressOneTopic> {

        @Override
        public Supplier<ConsumerProgressOneTopic> supplier() {
            return ConsumerProgressOneTopic::new;
        }

        @Override
        public BiConsumer<ConsumerProgressOneTopic, ConsumeQueueOffset> accumulator() {
            return (consumerProgressOneTopic, consumeQueueOffset) -> {
                // Every offset in a group has the same topic, so setting it again on each add just
                // keeps that value.
                consumerProgressOneTopic.setTopic(consumeQueueOffset.getTopic());
                consumerProgressOneTopic.getOffsetList().add(consumeQueueOffset);
                long totalDiff = consumerProgressOneTopic.getTotalDiff() + consumeQueueOffset.getAccumulate();
                consumerProgressOneTopic.setTotalDiff(totalDiff);

                // The running maximum starts at 0. For example, offsets with timestamps 100 and
                // then 80 leave 100, and if every timestamp is at or below 0 the result stays 0.
                long lastTimestamp = consumerProgressOneTopic.getLastTimestamp() > consumeQueueOffset
                        .getLastTimestamp() ? consumerProgressOneTopic.getLastTimestamp() : consumeQueueOffset
                                .getLastTimestamp();
                consumerProgressOneTopic.setLastTimestamp(lastTimestamp);

            };
        }

        @Override
        public BinaryOperator<ConsumerProgressOneTopic> combiner() {
            return (oneTopic, oneTopic2) -> {
                // Builds a fresh entry rather than changing either partial result. The offset
                // lists are joined in argument order.
                ConsumerProgressOneTopic progressOneTopic = new ConsumerProgressOneTopic();
                progressOneTopic.getOffsetList().addAll(oneTopic.getOffsetList());
                progressOneTopic.getOffsetList().addAll(oneTopic2.getOffsetList());

                // Partial sums add up. For example, partials of 12 and 3 give a totalDiff of 15.
                progressOneTopic.setTotalDiff(oneTopic.getTotalDiff() + oneTopic2.getTotalDiff());
                progressOneTopic.setLastTimestamp(
                        oneTopic.getLastTimestamp() > oneTopic2.getLastTimestamp() ? oneTopic.getLastTimestamp()
                                : oneTopic2.getLastTimestamp());
                return progressOneTopic;
            };
        }

        @Override
        public Function<ConsumerProgressOneTopic, ConsumerProgressOneTopic> finisher() {
            // Returns the same accumulated entry without a copy.
            return oneTopic -> oneTopic;
        }

        @Override
        public Set<Characteristics> characteristics() {
            // No characteristics are declared, so the stream keeps encounter order and still calls
            // the identity finisher.
            return Collections.emptySet();
        }
    }

}
