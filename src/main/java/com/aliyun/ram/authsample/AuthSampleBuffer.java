/*
 * Holds sampled decisions between reports. offer first filters by a random draw against ratio,
 * then adds under the list's lock while below capacity, and takeAll empties the list in one locked
 * step.
 */
package com.aliyun.ram.authsample;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Takes each offered sample with the given probability while it holds fewer than its capacity;
 * the rest are dropped.
 */
public class AuthSampleBuffer {
    private final int capacity;
    private final double ratio;
    private final List<AuthSample> samples = new ArrayList<>();

    public AuthSampleBuffer(int capacity, double ratio) {
        this.capacity = capacity;
        this.ratio = ratio;
    }

    public boolean offer(AuthSample sample) {
        // nextDouble lies in [0,1), so a ratio of 0 takes nothing and a ratio of 1 or more takes
        // every sample that fits.
        if (ThreadLocalRandom.current().nextDouble() >= ratio) {
            return false;
        }
        synchronized (samples) {
            if (samples.size() >= capacity) {
                return false;
            }
            return samples.add(sample);
        }
    }

    public List<AuthSample> takeAll() {
        synchronized (samples) {
            List<AuthSample> taken = new ArrayList<>(samples);
            samples.clear();
            return taken;
        }
    }
}
