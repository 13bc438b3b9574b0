/*
 * Supplies thread pools built in one way: fixed-size executors with a bounded LinkedBlockingQueue,
 * named daemon threads from NamedThreadFactory, and LoggedRejectedExecutionHandler, which logs and
 * throws once the queue is full. Two shared pools are created at class load and returned by the
 * default accessors; every other factory method builds a new executor on each call.
 * ThreadPoolExecutors are wrapped by Guava's listeningDecorator so submit returns a
 * ListenableFuture. The Runnable wrappers log a task's failure, and either rethrow it or swallow
 * it.
 */
package com.alibaba.kafka.open.util;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Pools {
    private final static Logger logger = LoggerFactory.getLogger(Pools.class);

    /**
     * One shared scheduler thread, created when the class is first used and returned to every
     * caller.
     */
    private final static ScheduledExecutorService DEFAULT_SCHEDULE_EXECUTOR = new ScheduledThreadPoolExecutor(1,
            new NamedThreadFactory("kafka-default-schedule-pool")
    );

    /**
     * Shared pool sized to the processor count with room for 10000 waiting tasks.
     */
    private final static ListeningExecutorService DEFAULT_EXECUTOR = initAndGetExecutor(
            "kafka-default-pool",
            10000
    );

    public static ListeningExecutorService defaultExecutor() {
        return DEFAULT_EXECUTOR;
    }

    public static ScheduledExecutorService defaultScheduledExecutorService() {
        return  DEFAULT_SCHEDULE_EXECUTOR;
    }

    public static ScheduledExecutorService scheduledExecutorService(String name) {
        // A new executor on each call that nothing here keeps or shuts down, so the caller owns
        // its shutdown.
        return new ScheduledThreadPoolExecutor(
                1,
                new NamedThreadFactory(name)
        );
    }

    public static ScheduledExecutorService scheduledExecutorService(String name, int coreSize) {
        return new ScheduledThreadPoolExecutor(
                coreSize,
                new NamedThreadFactory(name)
        );
    }

    public static ListeningExecutorService initAndGetExecutor(String name, int capacity) {
        // Core equals max and the queue is bounded, so the pool never grows past the processor
        // count; with 8 processors, 8 running tasks and 10000 queued, the next execute reaches the
        // rejection handler and throws.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                Runtime.getRuntime().availableProcessors(),
                Runtime.getRuntime().availableProcessors(),
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(capacity),
                new NamedThreadFactory(name),
                new LoggedRejectedExecutionHandler()
        );
        return MoreExecutors.listeningDecorator(executor);
    }

    public static ListeningExecutorService initAndGetExecutor(String name, int coreSize, int capacity) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                coreSize,
                coreSize,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(capacity),
                new NamedThreadFactory(name),
                new LoggedRejectedExecutionHandler()
        );
        return MoreExecutors.listeningDecorator(executor);
    }

    public static ThreadFactory getNamedThreadFactory(String name) {
        return new NamedThreadFactory(name);
    }

    public static ListeningExecutorService newSingleThreadExecutor(String name) {
        // One worker taking from a FIFO queue runs tasks one at a time in submission order.
        return initAndGetExecutor(name, 1, 10000);
    }

    static class LoggedRejectedExecutionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Pool size, core size and active count are captured in the message so an exhausted
            // pool can be diagnosed from the log.
            String msg = String.format(
                    "thread pool is exhausted, task=%s, executor=%s, poolSize=%d, coreSize=%d, activeCount=%d",
                    r.toString(),
                    executor.toString(),
                    executor.getPoolSize(),
                    executor.getCorePoolSize(),
                    executor.getActiveCount()
            );
            logger.warn(msg);
            // Throwing, rather than dropping the task, makes execute or submit fail in the
            // caller's thread.
            throw new RejectedExecutionException(msg);
        }
    }

    static class NamedThreadFactory implements ThreadFactory {

        /**
         * Static and shared by every factory, so each factory gets its own number in its thread
         * names.
         */
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory(String name) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();

            // With name "kafka-default-pool" and the counter at 2, threads are named
            // "kafka-default-pool2-thread-1", "kafka-default-pool2-thread-2", and so on.
            namePrefix = name  + POOL_NUMBER.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 leaves the thread on the JVM default stack size.
            Thread t = new Thread(
                    group,
                    r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0
            );
            // Daemon threads do not keep the JVM alive, so tasks still queued or running at exit
            // are abandoned.
            t.setDaemon(true);
            // A new thread inherits its creator's priority; this resets it to normal.
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }

    public static class LoggedRunnable implements Runnable {
        private Runnable runnable;

        public LoggedRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                // The failure is logged and then rethrown, so the executor or the Future still
                // sees it.
                runnable.run();
            } catch (Throwable throwable) {
                logger.error("LoggedRunnable error", throwable);
                throw throwable;
            }
        }
    }

    public static class LoggedAndIgnoreExceptionRunnable implements Runnable {
        private LoggedRunnable loggedRunnable;

        public LoggedAndIgnoreExceptionRunnable(Runnable runnable) {
            this.loggedRunnable = new LoggedRunnable(runnable);
        }

        @Override
        public void run() {
            try {
                // The inner LoggedRunnable logs and rethrows, this catch logs again and drops it,
                // so each failure appears twice in the log and never propagates; a periodic task
                // that throws would otherwise stop being rescheduled.
                loggedRunnable.run();
            } catch (Throwable throwable) {
                logger.error("LoggedRunnable error", throwable);
            }
        }
    }
}
