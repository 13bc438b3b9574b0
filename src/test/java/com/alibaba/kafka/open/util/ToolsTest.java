/*
 * Exercises Tools helpers: how many attempts callRetry makes and when it stops, list chunking,
 * rounding byte counts up to KB, MB and multiples, empty-argument checks, parsing a node id out of
 * a host name, and copying only non-null properties between objects.
 */
package com.alibaba.kafka.open.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ToolsTest {

    @Test
    public void retryUntilSuccessOrLimit() {
        AtomicInteger calls = new AtomicInteger();
        // callRetry stops at the first true result: the third call returns true, so 3 of the 5
        // allowed attempts are used.
        assertTrue(Tools.callRetry(() -> calls.incrementAndGet() == 3, 5, 1, true));
        assertEquals(3, calls.get());

        calls.set(0);
        // A task that never succeeds runs exactly the 4 allowed times, and the result is false.
        assertFalse(Tools.callRetry(() -> calls.incrementAndGet() > 10, 4, 1, true));
        assertEquals(4, calls.get());

        calls.set(0);
        // With false as the last argument, an exception ends retrying after the first call, and
        // callRetry returns false instead of throwing.
        assertFalse(Tools.callRetry(() -> {
            calls.incrementAndGet();
            throw new IllegalStateException("down");
        }, 4, 1, false));
        assertEquals(1, calls.get());
    }

    @Test
    public void sizesAndChunks() {
        // Chunks keep their order, and the last one holds whatever is left over: 5 items in chunks
        // of 2 give 2, 2 and 1.
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Collections.singletonList(5)),
                Tools.splitList(Arrays.asList(1, 2, 3, 4, 5), 2));
        // Sizes round up: 1025 bytes is just over 1 KB, so 2; 1048577 bytes is just over 1 MB, so
        // 2; 0 stays 0. ceil(1500.0, 1024) gives the next multiple of 1024, 2048.
        assertEquals(2, Tools.byteToKb(1025));
        assertEquals(2, Tools.byteToMb(1048577));
        assertEquals(0, Tools.byteToMb(0));
        assertEquals(2048, Tools.ceil(1500.0, 1024));
        // This is true when any argument is empty, not only when all of them are.
        assertTrue(Tools.isEmpty("a", ""));
        // The node id 3 is the segment that follows the instance id "i-1" in the deploy host name.
        assertEquals(Integer.valueOf(3), Tools.getNodeIdByDeployHostName("i-1", "b.kafka.i-1.3.zone-a"));
    }

    @Test
    public void copyOnlySetValues() {
        com.alibaba.kafka.open.dataobject.TopicInfoDo source = new com.alibaba.kafka.open.dataobject.TopicInfoDo();
        source.setTopic("new");
        com.alibaba.kafka.open.dataobject.TopicInfoDo target = new com.alibaba.kafka.open.dataobject.TopicInfoDo();
        target.setTopic("old");
        target.setInstanceId("i-1");
        // Only set fields are copied: topic "new" replaces "old", while source's null instanceId
        // leaves target's "i-1" in place.
        Tools.copyNoNullProperties(source, target);
        assertEquals("new", target.getTopic());
        assertEquals("i-1", target.getInstanceId());
        // source leaves instanceId unset, so not every declared field is non-null.
        assertFalse(Tools.checkDeclaredFieldNotNull(source));
    }
}
