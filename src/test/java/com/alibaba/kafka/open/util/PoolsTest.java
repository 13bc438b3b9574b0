/*
 * Checks that a named pool of one thread with one queue slot runs its tasks on daemon threads
 * named after the pool. It also checks that a third task is rejected while the thread is busy and
 * the queue slot is taken.
 */
package com.alibaba.kafka.open.util;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class PoolsTest {

    @Test
    public void fullPoolRejectsAndThreadsAreNamedDaemons() throws Exception {
        // The name prefix, thread count and queue size are "pools-test", 1 and 1.
        ListeningExecutorService pool = Pools.initAndGetExecutor("pools-test", 1, 1);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch started = new CountDownLatch(1);
        // Signals when it starts, then holds the only thread until release is counted down or 5
        // seconds pass.
        Callable<Boolean> blocked = () -> {
            started.countDown();
            return release.await(5, TimeUnit.SECONDS);
        };
        try {
            String name = pool.submit(() -> {
                assertTrue(Thread.currentThread().isDaemon());
                return Thread.currentThread().getName();
            }).get(5, TimeUnit.SECONDS);
            // Thread names start with the pool name and end in "-thread-1" for the first thread.
            assertTrue(name, name.startsWith("pools-test") && name.endsWith("-thread-1"));

            pool.submit(blocked);
            // Waiting for the start makes sure the first blocked task holds the thread before the
            // second one goes into the queue.
            assertTrue(started.await(5, TimeUnit.SECONDS));
            pool.submit(blocked);
            try {
                // The thread is busy and the queue slot is full, so this submit must throw
                // RejectedExecutionException.
                pool.submit(blocked);
                fail("third task accepted by a pool of one thread and one queue slot");
            } catch (RejectedExecutionException expected) {
                // rejected
            }
        } finally {
            // Releases the blocked tasks before shutdown so they end without waiting out their
            // 5-second timeout.
            release.countDown();
            pool.shutdown();
        }
    }
}
