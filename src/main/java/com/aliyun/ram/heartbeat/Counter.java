/*
 * Atomically sums deltas; sumThenReset returns the total and zeroes it in one step.
 */
package com.aliyun.ram.heartbeat;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    private final AtomicLong count = new AtomicLong(0);

    public void inc(long delta) {
        count.addAndGet(delta);
    }

    public long sumThenReset() {
        return count.getAndSet(0);
    }
}
