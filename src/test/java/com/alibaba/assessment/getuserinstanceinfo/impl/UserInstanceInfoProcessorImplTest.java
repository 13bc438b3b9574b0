/*
 * Integration tests for the GetUserInstanceInfo assessment, run against one local Kafka cluster
 * shared by all tests. The class setup builds a minimal Kafka home directory and points the
 * kafka.home system property at it. The first test runs the whole command through MigrationTool
 * and checks the JSON it prints against topics and groups created through the admin client and
 * against /proc. The other tests write topics directly into ZooKeeper under their own chroot and
 * call the processor on that chroot. This isolates each case from the cluster's own topics.
 */
package com.alibaba.assessment.getuserinstanceinfo.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import com.alibaba.kafka.open.dataobject.migrationentity.PartitionNumData;
import com.alibaba.kafka.open.dataobject.migrationentity.TopicData;
import com.alibaba.kafka.open.dataobject.migrationentity.TopicNumData;
import com.alibaba.migration.LocalKafkaCluster;
import com.alibaba.migration.MigrationTool;
import com.alibaba.migration.cmd.zk.ZKManager;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import kafka.server.KafkaServer;
import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.utils.AppInfoParser;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.alibaba.kafka.open.constant.MigrationConstants.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserInstanceInfoProcessorImplTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static LocalKafkaCluster kafka;

    @BeforeClass
    public static void start() throws Exception {
        // Shared by every test and closed only in stop, so topics created in one test remain for
        // the others.
        kafka = new LocalKafkaCluster();
        // A Kafka installation: the broker's jar under libs/ and a config/server.properties.
        File home = tmp.newFolder("kafka-home");
        // toURI decodes the code source URL, so the jar holding KafkaServer is found even when its
        // path has escaped characters.
        File jar = new File(KafkaServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // A symbolic link rather than a copy puts the broker's jar under libs/ without duplicating
        // it.
        Files.createSymbolicLink(Files.createDirectories(home.toPath().resolve("libs")).resolve(jar.getName()), jar.toPath());
        // The offsets.retention.minutes value written here is what the first test expects back
        // under OFFSET_INFO as 4320.
        Files.write(Files.createDirectories(home.toPath().resolve("config")).resolve("server.properties"),
                "broker.id=0\noffsets.retention.minutes=4320\n".getBytes(StandardCharsets.UTF_8));
        // The property is set for the whole JVM and not cleared in stop.
        System.setProperty("kafka.home", home.getPath());
    }

    @AfterClass
    public static void stop() throws Exception {
        kafka.close();
    }

    @Test
    public void commandPrintsTheClusterFactsAsJson() throws Exception {
        Properties props = new Properties();
        props.put("bootstrap.servers", kafka.bootstrapServers());
        try (AdminClient admin = AdminClient.create(props)) {
            // The compacted and orders topics set max.message.bytes to 2000000 and 500000, and the
            // assertions expect these as the maximum and minimum message size. The largest
            // retention.ms set is orders' 172800000.
            admin.createTopics(Arrays.asList(
                    topic("compacted", 4, "cleanup.policy", "compact", "max.message.bytes", "2000000"),
                    topic("orders", 3, "retention.ms", "172800000", "max.message.bytes", "500000"),
                    topic("logs", 2, "retention.ms", "3600000"),
                    topic(String.join("", Collections.nCopies(65, "x")), 1))).all().get();
            // Committing an offset for each group makes both groups exist, so the group count is
            // 2.
            for (String group : new String[] {"group-a", "group-b"}) {
                admin.alterConsumerGroupOffsets(group, Collections.singletonMap(
                        new TopicPartition("orders", 0), new OffsetAndMetadata(0))).all().get();
            }
        }

        JsonNode info = assess();

        assertEquals(AppInfoParser.getVersion(), data(info, KAFKA_VERSION).asText());
        Map<String, Integer> partitions = new HashMap<>();
        for (JsonNode topic : data(info, TOPIC)) {
            partitions.put(topic.path(TOPIC).asText(), topic.path(PARTITION_NUM).asInt());
        }
        Map<String, Integer> expected = new HashMap<>();
        // The compacted topic's 4 partitions are expected as 12, matching the tripled weight
        // checked in the next test.
        expected.put("compacted", 12);
        expected.put("orders", 3);
        expected.put("logs", 2);
        assertEquals(expected, partitions);
        assertEquals(3, data(info, TOPIC_NUM).path(TOTAL_NUM).asInt());
        // 12 for compacted, plus 3 for orders, plus 2 for logs gives 17.
        assertEquals(17, data(info, PARTITIONS_NUM).path(TOTAL_NUM).asInt());
        assertEquals(2, data(info, GROUP_NUM).asInt());
        assertEquals(2, data(info, GROUP).size());
        assertEquals(172800000L, data(info, MESSAGE_RETENTION).path(MESSAGE_RETENTION_MAX).asLong());
        assertEquals(2000000, data(info, MESSAGE_SIZE).path(MAX).asInt());
        assertEquals(500000, data(info, MESSAGE_SIZE).path(MIN).asInt());
        assertEquals(4320, data(info, OFFSET_INFO).path(RETENTION).asInt());
        // Each logical CPU has its own numbered processor line, so the set's size is the CPU
        // count.
        assertEquals(procLines("/proc/cpuinfo", "processor").size(), data(info, CPU).path(CPU_NUM).asInt());
        // replaceAll strips everything but digits, for example MemTotal:  16384000 kB becomes
        // 16384000.
        String memTotal = procLines("/proc/meminfo", "MemTotal:").iterator().next().replaceAll("\\D", "");
        // The value is in kB, so dividing twice by 1024 gives gigabytes, for example 16384000
        // gives 15.625.
        assertEquals(Long.parseLong(memTotal) / 1024.0 / 1024, data(info, MEMORY).path(TOTAL_MEMORY).asDouble(), 1e-9);
        assertTrue(info.toString(), data(info, "migrationToolVersion").asText().matches("\\d+\\.\\d+.*"));
        // The output must have the topic section and must not have the network or disk sections.
        assertTrue(info.has(TOPIC) && !info.has(NETWORK) && !info.has(DISK));
    }

    @Test
    public void partitionSumsWeightCompactTopicsAndCountAMissingConfigAsTwelve() throws Exception {
        String chroot = topicsInZooKeeper("/sums",
                "compacted", 4, "{\"version\":1,\"config\":{\"cleanup.policy\":\"compact\"}}",
                "no-config", 5, null,
                "plain", 2, "{\"version\":1,\"config\":{}}");
        UserInstanceInfoProcessorImpl processor = new UserInstanceInfoProcessorImpl(chroot, kafka.bootstrapServers());

        PartitionNumData partitions = processor.getPartitionsNum().getData();
        // The compacted topic's 4 partitions count three times (12), the topic without a config
        // znode counts 12 whatever its 5 partitions, and plain counts its 2, for 26 in all.
        assertEquals(Integer.valueOf(3 * 4 + 12 + 2), partitions.getTotalNum());
        // The partitions split into 12 for one local topic and 14 for two cloud topics. Since 14
        // is 12 plus 2, plain is on the cloud side.
        assertEquals(Integer.valueOf(12), partitions.getLocalTopicNum());
        assertEquals(Integer.valueOf(14), partitions.getCloudTopicNum());
        TopicNumData topics = processor.getTopicNum().getData();
        assertEquals(Arrays.asList(3, 1, 2), Arrays.asList(topics.getTotalNum(), topics.getLocalTopicNum(),
                topics.getCloudTopicNum()));
    }

    @Test
    public void retentionMsWinsOverRetentionHourWhichCountsInHours() throws Exception {
        // In both, retention.ms of 5000 is taken over retention.hour of 9, while hours gives 2
        // hours, that is 7200000 ms. So the maximum is 7200000, and the none topic adds nothing.
        String chroot = topicsInZooKeeper("/retention",
                "both", 1, "{\"version\":1,\"config\":{\"retention.ms\":\"5000\",\"retention.hour\":\"9\"}}",
                "hours", 1, "{\"version\":1,\"config\":{\"retention.hour\":\"2\"}}",
                "none", 1, "{\"version\":1,\"config\":{}}");
        UserInstanceInfoProcessorImpl processor = new UserInstanceInfoProcessorImpl(chroot, kafka.bootstrapServers());

        assertEquals(Long.valueOf(2 * 3600000L), processor.getMessageRetention().getData().getMessageRetentionMax());
    }

    @Test
    public void topicsTheBrokersNoLongerHoldAreListedWithoutAReplicationFactor() throws Exception {
        // The gone topic exists only in ZooKeeper under the chroot, so the brokers hold no
        // replicas of it and its replication factor is reported as 0.
        String chroot = topicsInZooKeeper("/gone", "gone", 2, "{\"version\":1,\"config\":{}}");
        UserInstanceInfoProcessorImpl processor = new UserInstanceInfoProcessorImpl(chroot, kafka.bootstrapServers());

        TopicData topic = processor.getTopic().getData().get(0);
        assertEquals(Arrays.asList("gone", 2, 0), Arrays.asList(topic.getTopic(), topic.getPartitionNum(),
                topic.getReplicationFactor()));
    }

    /**
     * configs are alternating key and value strings; an odd count throws
     * ArrayIndexOutOfBoundsException. (short) 1 is the replication factor.
     */
    private static NewTopic topic(String name, int partitions, String... configs) {
        Map<String, String> config = new HashMap<>();
        for (int i = 0; i < configs.length; i += 2) {
            config.put(configs[i], configs[i + 1]);
        }
        return new NewTopic(name, partitions, (short) 1).configs(config);
    }

    /**
     * Writes topics as a ZooKeeper-mode broker keeps them (name, partition count, config znode or
     * null), under a chroot the broker does not watch, and returns the connect string to it.
     */
    private static String topicsInZooKeeper(String chroot, Object... topics) throws Exception {
        // 15000 is passed to ZKManager.buildZookeeper together with the cluster's connect string.
        ZooKeeper zk = ZKManager.buildZookeeper(kafka.zkConnect(), 15000);
        try {
            // The two parent paths are created even when no topic needs a config node, so both
            // exist under each chroot.
            create(zk, chroot + "/brokers/topics", null);
            create(zk, chroot + "/config/topics", null);
            // topics holds triples of name, partition count and config JSON or null; a count that
            // is not a multiple of three throws.
            for (int i = 0; i < topics.length; i += 3) {
                String topic = (String) topics[i];
                for (int p = 0; p < (Integer) topics[i + 1]; p++) {
                    create(zk, chroot + "/brokers/topics/" + topic + "/partitions/" + p, null);
                }
                // A null config leaves the topic without a config znode, which is the
                // missing-config case weighted as 12.
                if (topics[i + 2] != null) {
                    create(zk, chroot + "/config/topics/" + topic, (String) topics[i + 2]);
                }
            }
        } finally {
            // Closed in finally, so a failed create does not leak the session.
            zk.close();
        }
        // Appending the chroot makes the processor see only the topics written here.
        return kafka.zkConnect() + chroot;
    }

    private static void create(ZooKeeper zk, String path, String data) throws Exception {
        StringBuilder parent = new StringBuilder();
        // substring(1) drops the leading slash so split yields no empty first part. For example
        // /sums/brokers/topics walks /sums, /sums/brokers and /sums/brokers/topics.
        for (String part : path.substring(1).split("/")) {
            parent.append('/').append(part);
            if (zk.exists(parent.toString(), false) == null) {
                // Data goes only on the final node, and only if that node is new. An existing node
                // keeps its content, and every ancestor gets an empty byte array.
                zk.create(parent.toString(), parent.length() == path.length() && data != null
                        ? data.getBytes(StandardCharsets.UTF_8) : new byte[0], ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
            }
        }
    }

    private static JsonNode assess() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so everything the tool prints reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            assertEquals(0, MigrationTool.run("GetUserInstanceInfo", "--zkConnect", kafka.zkConnect(),
                    "--bootstrapServers", kafka.bootstrapServers()));
        } finally {
            // Restored in finally so a failing run does not leave later output captured.
            System.setOut(out);
        }
        String[] lines = new String(buffer.toByteArray(), StandardCharsets.UTF_8).split("\n");
        // The search runs from the end, so the last JSON line printed is parsed and earlier log
        // lines starting with { are skipped.
        for (int i = lines.length - 1; i >= 0; i--) {
            if (lines[i].startsWith("{")) {
                return new ObjectMapper().readTree(lines[i]);
            }
        }
        throw new AssertionError("no JSON printed: " + String.join("\n", lines));
    }

    private static JsonNode data(JsonNode info, String section) {
        // path returns a missing node instead of null, so an absent section makes the assertions
        // fail with 0 or an empty string rather than a NullPointerException.
        return info.path(section).path(DATA);
    }

    private static Set<String> procLines(String file, String prefix) throws Exception {
        // A set drops duplicate lines; each processor line carries its own number, so none of
        // those are merged.
        Set<String> lines = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(file))) {
            if (line.startsWith(prefix)) {
                lines.add(line);
            }
        }
        return lines;
    }
}
