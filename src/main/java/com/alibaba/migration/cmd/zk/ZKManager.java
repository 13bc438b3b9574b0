package com.alibaba.migration.cmd.zk;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;

/**
 * Connects to the source cluster's ZooKeeper.
 */
public class ZKManager {

    /**
     * Returns a ZooKeeper client whose session is established, with timeoutMs as its session
     * timeout. Fails, and closes the client, when no session is made within timeoutMs.
     */
    public static ZooKeeper buildZookeeper(String connect, int timeoutMs) throws IOException, InterruptedException {
        CountDownLatch connected = new CountDownLatch(1);
        ZooKeeper zooKeeper = new ZooKeeper(connect, timeoutMs, event -> {
            if (event.getState() == Watcher.Event.KeeperState.SyncConnected) {
                connected.countDown();
            }
        });
        if (!connected.await(timeoutMs, TimeUnit.MILLISECONDS)) {
            zooKeeper.close();
            throw new IOException("connect to ZooKeeper " + connect + " timed out after " + timeoutMs + " ms");
        }
        return zooKeeper;
    }
}
