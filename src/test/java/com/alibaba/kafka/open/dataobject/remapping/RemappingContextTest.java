/*
 * Round-trips a remapping context through fastjson, as a stored copy would be. Persisted fields
 * such as store time, current topics and the two statuses survive, while the in-memory content is
 * dropped. mergeMemData then brings that content back from the live context.
 */
package com.alibaba.kafka.open.dataobject.remapping;

import com.alibaba.fastjson.JSON;
import com.alibaba.rocketmq.common.message.MessageQueue;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RemappingContextTest {

    @Test
    public void storedContextDropsMemoryState() {
        RemappingContext context = new RemappingContext();
        context.setInstanceId("i-1");
        context.setZKStoreTime(42L);
        context.setLastRebalanceStatus(RebalanceStatus.PRE_CHECK);
        context.setRebalanceStatus(RebalanceStatus.END);
        context.setCurTopic(Collections.singletonMap("t", RebalanceStatus.REMAPPING));
        // initMemData must run before getMemContent, which is otherwise null, as the stored copy
        // shows.
        context.initMemData();
        MessageQueue queue = new MessageQueue("t", "broker_1", 3);
        context.getMemContent().setNewTopicQueueMap(Collections.singletonMap("t", Collections.singletonMap(queue, 7)));

        RemappingContext stored = JSON.parseObject(JSON.toJSONString(context), RemappingContext.class);
        assertEquals(Long.valueOf(42), stored.getZKStoreTime());
        assertEquals(RebalanceStatus.REMAPPING, stored.getCurTopic().get("t"));
        // With status END the context counts as finished and not retryable. With last status
        // PRE_CHECK it also counts as changed.
        assertTrue(stored.isFinished());
        assertTrue(stored.hasChange());
        assertFalse(stored.canRetry());
        // Memory content is not written to JSON, so the parsed copy has none until a merge.
        assertNull(stored.getMemContent());

        stored.mergeMemData(context);
        // The lookup uses a newly built queue, so it relies on MessageQueue equality by topic,
        // broker name and queue id.
        assertEquals(Integer.valueOf(7), stored.getMemContent().getNewTopicQueueMap().get("t").get(new MessageQueue("t", "broker_1", 3)));
        // The full string of the memory content includes the broker names of its queues.
        assertTrue(context.getMemContent().toFullString().contains("broker_1"));
    }
}
