/*
 * Starts an in-process ZooKeeper and one broker registered with it, both on ports the OS picks,
 * with all data under one temporary directory. Tests read the chosen ports through zkConnect and
 * bootstrapServers. close stops the broker before ZooKeeper and then deletes the directory.
 */
package com.alibaba.migration;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;

import kafka.server.KafkaConfig;
import kafka.server.KafkaServer;
import org.apache.commons.io.FileUtils;
import org.apache.kafka.common.network.ListenerName;
import org.apache.kafka.common.utils.Time;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import scala.Option;

/**
 * A ZooKeeper server and one ZooKeeper-mode Kafka broker on free local ports, for tests.
 */
public class LocalKafkaCluster implements AutoCloseable {

    private final File dir;
    private final ServerCnxnFactory zkFactory;
    private final KafkaServer broker;

    public LocalKafkaCluster() throws Exception {
        dir = Files.createTempDirectory("local-kafka").toFile();
        File zkDir = new File(dir, "zk");
        // Port 0 lets the OS choose a free port; 100 caps the client connections.
        zkFactory = ServerCnxnFactory.createFactory(new InetSocketAddress("localhost", 0), 100);
        // The same directory holds both snapshots and the transaction log; 2000 is the tick time
        // in milliseconds.
        zkFactory.startup(new ZooKeeperServer(zkDir, zkDir, 2000));

        Properties props = new Properties();
        props.put("broker.id", "0");
        props.put("listeners", "PLAINTEXT://localhost:0");
        // ZooKeeper must already be started here, because zkConnect reads the port it bound.
        props.put("zookeeper.connect", zkConnect());
        props.put("log.dirs", new File(dir, "kafka-logs").getPath());
        // With a single broker, the offsets topic needs a replication factor of 1, or group offset
        // commits cannot create it.
        props.put("offsets.topic.replication.factor", "1");
        props.put("offsets.topic.num.partitions", "1");
        // A zero delay stops a new group from waiting before its first rebalance.
        props.put("group.initial.rebalance.delay.ms", "0");
        broker = new KafkaServer(new KafkaConfig(props), Time.SYSTEM, Option.empty(), false);
        broker.startup();
    }

    public String zkConnect() {
        return "localhost:" + zkFactory.getLocalPort();
    }

    public String bootstrapServers() {
        // The listener was given port 0, so the real port is read back from the running broker.
        return "localhost:" + broker.boundPort(ListenerName.normalised("PLAINTEXT"));
    }

    @Override
    public void close() throws IOException {
        // The broker is stopped and awaited before ZooKeeper goes down, and only then is the
        // directory deleted.
        broker.shutdown();
        broker.awaitShutdown();
        zkFactory.shutdown();
        FileUtils.deleteQuietly(dir);
    }
}
