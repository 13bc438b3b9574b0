/*
 * Runs MigrationTool's consumer group migration against a local source cluster that holds three
 * groups. The destination instance is simulated by a JSON state file whose path the tool reads
 * from a system property. Each test writes a destination with a group quota and any existing
 * groups, then runs the tool in dry-run or commit mode. Afterwards it reads the state file back to
 * see which groups were created, and some tests also check the report printed to standard output.
 */
package com.alibaba.migration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import javax.security.auth.login.Configuration;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MigrationToolTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * The cluster is started once for the class and shared, so every test sees the same three
     * source groups.
     */
    private static LocalKafkaCluster kafka;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startSourceCluster() throws Exception {
        kafka = new LocalKafkaCluster();
        Properties props = new Properties();
        props.put("bootstrap.servers", kafka.bootstrapServers());
        try (AdminClient admin = AdminClient.create(props)) {
            // The topic has one partition and replication 1 to match the single broker. Committing
            // offset 0 for each name creates group-a, group-b and group-c without running any
            // consumer.
            admin.createTopics(Collections.singletonList(new NewTopic("orders", 1, (short) 1))).all().get();
            for (String group : new String[] {"group-a", "group-b", "group-c"}) {
                admin.alterConsumerGroupOffsets(group, Collections.singletonMap(
                        new TopicPartition("orders", 0), new OffsetAndMetadata(0))).all().get();
            }
        }
    }

    @AfterClass
    public static void stopSourceCluster() throws Exception {
        kafka.close();
    }

    @Test
    public void dryRunCreatesNothingAndCommitCreatesEveryGroupUpToTheQuota() throws Exception {
        // A quota of 3 exactly fits the three source groups.
        File state = destination(3);

        // Without --commit the run returns 0 and leaves the destination's group list empty.
        assertEquals(0, migrate(state, false));
        assertEquals(Collections.emptyList(), groups(state));

        String log = commitAndCaptureOut(state);
        List<String> groups = groups(state);
        Collections.sort(groups);
        assertEquals(java.util.Arrays.asList("group-a", "group-b", "group-c"), groups);
        // The report counts all three groups as created, none skipped or failed.
        assertTrue(log, log.contains("created:3, skipped:0, failed:0, total:3"));
    }

    @Test
    public void destinationWithoutRoomStopsBeforeAnyGroupIsCreated() throws Exception {
        // A quota of 2 is below the 3 groups to migrate.
        File state = destination(2);

        // The run still returns 0 but creates nothing, so the quota is checked before the first
        // group is created.
        assertEquals(0, migrate(state, true));

        assertEquals(Collections.emptyList(), groups(state));
    }

    @Test
    public void groupThatExistsOnTheDestinationIsSkipped() throws Exception {
        // group-b already exists, so after the run the file holds 3 groups, not 4, and the report
        // shows one skipped.
        File state = destination(10, "group-b");

        String log = commitAndCaptureOut(state);

        assertEquals(3, groups(state).size());
        assertTrue(log, log.contains("created:2, skipped:1, failed:0, total:3"));
    }

    @Test
    public void failedGroupListingStopsTheRunWithoutAReport() throws Exception {
        File state = destination(10);
        // A SASL client fails its handshake with the plaintext listener at once, so the listing fails.
        File jaas = tmp.newFile("jaas.conf");
        Files.write(jaas.toPath(), ("KafkaClient { org.apache.kafka.common.security.plain.PlainLoginModule required"
                + " username=\"u\" password=\"p\"; };").getBytes(StandardCharsets.UTF_8));
        // Dropping any cached JAAS configuration makes the login file named in the properties be
        // read. The finally block clears the system property and the cache again so later tests
        // connect in plaintext.
        Configuration.setConfiguration(null);
        try {
            String log = commitAndCaptureOut(state, "security.protocol=SASL_PLAINTEXT", "sasl.mechanism=PLAIN",
                    "java.security.auth.login.config=" + jaas.getPath());

            assertTrue(log, log.contains("query consumer group list through adminClient exception"));
            // The run stops at the listing failure, so no report is printed, while the exit code
            // is still 0.
            assertFalse(log, log.contains("Migration report"));
        } finally {
            System.clearProperty("java.security.auth.login.config");
            Configuration.setConfiguration(null);
        }
    }

    @Test
    public void missingPropertiesPathIsAUsageError() {
        // Without --propertiesPath the tool returns exit code 1.
        assertEquals(1, MigrationTool.run("ConsumerGroupMigrationFromAdminClient", "--destAk", "ak",
                "--destSk", "sk", "--destRegionId", "cn-hangzhou", "--destInstanceId", "inst-1"));
    }

    /**
     * Writes {"inst-1": {"groupQuota": n, "groups": [...]}}. TemporaryFolder.newFile throws if the
     * file already exists, so each test may call this once.
     */
    private File destination(int groupQuota, String... groups) throws Exception {
        File state = tmp.newFile("dest-instances.json");
        MAPPER.writeValue(state, Collections.singletonMap("inst-1",
                MAPPER.createObjectNode().put("groupQuota", groupQuota)
                        .set("groups", MAPPER.valueToTree(groups))));
        return state;
    }

    private int migrate(File state, boolean commit, String... lines) throws Exception {
        // The properties file is rewritten on every run, with the extra lines appended after
        // bootstrap.servers.
        File properties = new File(tmp.getRoot(), "kafka.properties");
        Files.write(properties.toPath(), ("bootstrap.servers=" + kafka.bootstrapServers() + "\n"
                + String.join("\n", lines)).getBytes(StandardCharsets.UTF_8));
        // The tool finds the destination through this property; it stays set between tests, and
        // each test overwrites it.
        System.setProperty("dest.instance.state.file", state.getPath());
        List<String> args = new ArrayList<>(java.util.Arrays.asList("ConsumerGroupMigrationFromAdminClient",
                "--propertiesPath", properties.getPath(), "--destAk", "ak", "--destSk", "sk",
                "--destRegionId", "cn-hangzhou", "--destInstanceId", "inst-1"));
        if (commit) {
            args.add("--commit");
        }
        return MigrationTool.run(args.toArray(new String[0]));
    }

    /**
     * path() yields a missing node instead of null when a level is absent, so a file without
     * groups gives an empty list.
     */
    private static List<String> groups(File state) throws Exception {
        List<String> groups = new ArrayList<>();
        for (JsonNode group : MAPPER.readTree(state).path("inst-1").path("groups")) {
            groups.add(group.asText());
        }
        return groups;
    }

    private String commitAndCaptureOut(File state, String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Output is captured with autoflush, and System.out is restored in finally even when the
        // run's assertion fails.
        System.setOut(new PrintStream(buffer, true));
        try {
            assertEquals(0, migrate(state, true, lines));
        } finally {
            System.setOut(out);
        }
        // The buffer is decoded only after System.out has been restored.
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
