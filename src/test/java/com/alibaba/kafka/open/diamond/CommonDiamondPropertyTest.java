/*
 * Points the Diamond client at a temporary config folder and writes files named after data ids
 * into the group folder. It then polls until the settings singleton or a JSON listener reflects
 * each file. Every test shares the singleton and the static listener state. Hand-set values are
 * put back in a finally block, so a failed assertion cannot leak them into later tests.
 */
package com.alibaba.kafka.open.diamond;

import com.alibaba.kafka.open.dataobject.KafkaInstanceDo;
import com.alibaba.kafka.open.diamond.json.FrontendBlockDiamondListener;
import com.alibaba.kafka.open.enums.ViperChannelEnum;
import com.taobao.diamond.client.Diamond;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommonDiamondPropertyTest {

    /**
     * The class rule creates the folder before the BeforeClass method runs and deletes it after
     * the last test.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Folder named after the listener group; each file inside holds the content of one data id.
     */
    private static File group;

    @BeforeClass
    public static void settingsFolder() throws Exception {
        // Set once before any test runs, so every later read of Diamond config uses the temporary
        // folder.
        System.setProperty(Diamond.CONFIG_DIR_PROPERTY, folder.getRoot().getPath());
        group = folder.newFolder(CommDiamondListener.GROUP);
    }

    private static void write(String dataId, String content) throws Exception {
        // Replaces the whole file, so each write is a full new version of the data id.
        Files.write(new File(group, dataId).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls the condition every 50 ms and fails the test once 10 seconds pass without it becoming
     * true.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("setting not taken up in time", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    @Test
    public void settingsLoadAndFollowTheirFile() throws Exception {
        // Lines end in CRLF and the id list has a space after its comma. The check for "u2" shows
        // each entry is trimmed.
        write("com.alibaba.kafka.diamond.CommonConfig", "pageSize=500\r\nuseNewGroupCharSetUserIds=u1, u2\r\n");
        CommonDiamondProperty property = CommonDiamondProperty.getInstance();
        // The file may be read while it is still being written, so both values are awaited.
        await(() -> property.getPageSize() == 500 && property.getuseNewGroupCharSetUserIdsSet().contains("u2"));

        // The line with no "=" is skipped, and pageSize still takes the new value.
        write("com.alibaba.kafka.diamond.CommonConfig", "pageSize=600\r\nbroken line\r\n");
        await(() -> property.getPageSize() == 600);
        // Leaves pageSize at 10000 on the shared singleton after the test.
        property.setPageSize(10000);
    }

    @Test
    public void jsonListenersFollowTheirDataIds() throws Exception {
        CommonDiamondProperty.getInstance();
        // A running console has used the lookups long enough for them to be compiled.
        for (int i = 0; i < 20000; i++) {
            // "warm" is not a known channel id; the loop only exercises the lookup methods many
            // times before new channels appear.
            ViperChannelEnum.getEnumNoDefaultById("warm");
            ViperChannelEnum.values();
        }
        write("com.alibaba.kafka.diamond.hiddenBlock", "{\"page\":[\"Acl\"],\"component\":[]}");
        // One channel defined by name, numeric code, id and description, which the listener is
        // expected to turn into a new enum constant.
        write("com.alibaba.kafka.diamond.viperChannel",
                "[{\"name\":\"TEST_CHANNEL\",\"channelCode\":321,\"channelId\":\"TEST_CHANNEL\",\"desc\":\"test\"}]");
        await(() -> FrontendBlockDiamondListener.hiddenBlock.contains("Acl"));
        await(() -> ViperChannelEnum.getEnumNoDefaultById("TEST_CHANNEL") != null);

        // The pushed channel behaves as a real constant: found by code, with matching name() and
        // description, returned by valueOf and included by EnumSet.allOf.
        ViperChannelEnum added = ViperChannelEnum.getEnumByCode(321);
        assertEquals("TEST_CHANNEL", added.name());
        assertEquals("test", added.getDesc());
        assertEquals(added, ViperChannelEnum.valueOf("TEST_CHANNEL"));
        assertTrue(EnumSet.allOf(ViperChannelEnum.class).contains(added));

        // A channel pushed later is added beside the first.
        write("com.alibaba.kafka.diamond.viperChannel",
                "[{\"name\":\"SECOND_CHANNEL\",\"channelCode\":322,\"channelId\":\"second\",\"desc\":\"two\"}]");
        await(() -> ViperChannelEnum.getEnumNoDefaultById("second") != null);
        assertEquals(ViperChannelEnum.valueOf("SECOND_CHANNEL"), ViperChannelEnum.getEnumById("second"));
        // The first channel is still found after the second push and is the same object as before.
        assertEquals(added, ViperChannelEnum.getEnumNoDefaultById("TEST_CHANNEL"));
        assertTrue(EnumSet.allOf(ViperChannelEnum.class).contains(added));

        // Text that is not JSON leaves the last good value.
        write("com.alibaba.kafka.diamond.hiddenBlock", "not json");
        // A fixed wait is used, because a rejected update leaves nothing to poll for; 500 ms gives
        // the listener time to try parsing.
        Thread.sleep(500);
        assertTrue(FrontendBlockDiamondListener.hiddenBlock.contains("Acl"));
    }

    @Test
    public void maxPartitionNumByInstanceThenOwner() {
        CommonDiamondProperty property = CommonDiamondProperty.getInstance();
        KafkaInstanceDo instance = new KafkaInstanceDo();
        instance.setInstanceId("i-1");
        instance.setOwner("o-1");
        // Both settings are saved here and written back in finally, because the singleton is
        // shared with the other tests.
        String byInstance = property.getMaxPartitionNumByInstanceId();
        String byOwner = property.getMaxPartitionNumByOwner();
        try {
            // The setting format is "id:count;", so "i-1:200;" gives instance i-1 a limit of 200.
            property.setMaxPartitionNumByInstanceId("i-1:200;");
            property.setMaxPartitionNumByOwner("o-1:300;");
            assertEquals(200, property.getMaxPartitionNum(instance));
            property.setMaxPartitionNumByInstanceId("i-2:200;");
            assertEquals(300, property.getMaxPartitionNum(instance));
            property.setMaxPartitionNumByOwner("o-1:many;");
            assertEquals(48, property.getMaxPartitionNum(instance));
        } finally {
            property.setMaxPartitionNumByInstanceId(byInstance);
            property.setMaxPartitionNumByOwner(byOwner);
        }
    }
}
