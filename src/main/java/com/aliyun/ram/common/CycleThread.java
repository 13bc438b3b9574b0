package com.aliyun.ram.common;

/**
 * Runs a task once every cycle on a daemon thread, the first a cycle after start, until shutdown.
 */
public class CycleThread {
    private final Thread thread;

    public CycleThread(String name, final int cycleMillis, final Runnable task) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(cycleMillis);
                    } catch (InterruptedException e) {
                        return;
                    }
                    task.run();
                }
            }
        }, name);
        thread.setDaemon(true);
    }

    public void start() {
        thread.start();
    }

    /**
     * Stops the thread and waits for it; returns at once if it never started.
     */
    public void shutdown() throws InterruptedException {
        thread.interrupt();
        thread.join();
    }
}
