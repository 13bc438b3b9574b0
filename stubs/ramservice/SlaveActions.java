/*
 * Part of the RAM service stand-in (see RamServiceStub): the RAM slave that RamAuthCheckerImplProV2
 * syncs policies from, and the log store its auth samples go to. The data file's SyncMessages map
 * each key, "{Type}:{ids}", to its value; the stand-in numbers them in file order on the first
 * request and gives each message that an edit adds or changes the next version, and each one it
 * removes a nonexistent one, so the checker's range poller sees the edit. Keys match without
 * regard to case. SigningKeys.{version}.Public is the key GetPubKey answers with; the Private half
 * is for StsTokenMinter. The last heartbeat is kept in last-heartbeat.json, the samples in
 * auth-samples.jsonl, both beside the data file.
 */
package ramservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SlaveActions {
    private static final String VALID = "Valid";
    private static final String NONEXISTENT = "Nonexistent";

    private final RamServiceStub stub;
    /**
     * By lower-case key, the packet each message had when last read.
     */
    private final Map<String, ObjectNode> packets = new HashMap<>();
    private long latestVersion;

    private SlaveActions(RamServiceStub stub) {
        this.stub = stub;
    }

    static void register(RamServiceStub stub) {
        SlaveActions actions = new SlaveActions(stub);
        stub.register("GetSyncMessageLatestVersionV2", r -> actions.latestVersion());
        stub.register("GetSyncMessagesByKeysV2", actions::byKeys);
        stub.register("GetSyncMessagesByKeysLEV2", actions::byKeys);
        stub.register("GetSyncMessagesRangeV2", actions::range);
        stub.register("GetPubKey", actions::pubKey);
        stub.register("AuthSDKHeartbeat", actions::heartbeat);
        stub.register("GetAuthSDKConfig", r -> RamServiceStub.MAPPER.createObjectNode()
                .put("SlsEndpoint", "http://localhost:" + stub.getPort() + "/api/PutAuthSamples")
                .put("SlsProject", "ram-auth-samples").put("SlsLogstore", "auth-samples"));
        stub.register("PutAuthSamples", actions::putAuthSamples);
    }

    private synchronized void refresh() throws IOException {
        Set<String> inFile = new HashSet<>();
        Iterator<Map.Entry<String, JsonNode>> messages = stub.data().path("SyncMessages").fields();
        while (messages.hasNext()) {
            Map.Entry<String, JsonNode> message = messages.next();
            String key = message.getKey().toLowerCase();
            String value = message.getValue().toString();
            ObjectNode packet = packets.get(key);
            inFile.add(key);
            if (packet == null || !value.equals(packet.path("Value").asText())) {
                packets.put(key, packet(message.getKey(), ++latestVersion, VALID, value));
            }
        }
        for (Map.Entry<String, ObjectNode> packet : packets.entrySet()) {
            JsonNode header = packet.getValue().path("Header");
            if (!inFile.contains(packet.getKey()) && VALID.equals(header.path("Status").asText())) {
                packet.setValue(packet(header.path("Key").asText(), ++latestVersion, NONEXISTENT, null));
            }
        }
    }

    private static ObjectNode packet(String key, long version, String status, String value) {
        ObjectNode packet = RamServiceStub.MAPPER.createObjectNode();
        packet.putObject("Header").put("Key", key).put("Version", version).put("Status", status)
                .put("Type", key.split(":")[0]);
        return packet.put("Value", value);
    }

    private synchronized JsonNode latestVersion() throws IOException {
        refresh();
        return RamServiceStub.MAPPER.createObjectNode().put("LatestVersion", latestVersion);
    }

    private synchronized JsonNode byKeys(JsonNode request) throws IOException {
        refresh();
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode key : request.path("Keys")) {
            ObjectNode packet = packets.get(key.asText().toLowerCase());
            found.add(packet != null ? packet : packet(key.asText(), 0, NONEXISTENT, null));
        }
        return syncMessages(found);
    }

    private synchronized JsonNode range(JsonNode request) throws IOException {
        refresh();
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode packet : packets.values()) {
            if (packet.path("Header").path("Version").asLong() >= request.path("Version").asLong()) {
                found.add(packet);
            }
        }
        found.sort(Comparator.comparingLong(p -> p.path("Header").path("Version").asLong()));
        return syncMessages(found.subList(0, Math.min(found.size(), request.path("Count").asInt())));
    }

    private static JsonNode syncMessages(List<ObjectNode> packets) {
        ObjectNode response = RamServiceStub.MAPPER.createObjectNode();
        response.putArray("SyncMessages").addAll(packets);
        return response;
    }

    /**
     * Empty for a version without a key.
     */
    private JsonNode pubKey(JsonNode request) throws IOException {
        return new TextNode(stub.data().path("SigningKeys").path(request.path("version").asText()).path("Public").asText());
    }

    /**
     * Writes the heartbeat, its Feedback and Errors read from their JSON text, over the last one;
     * written aside and moved in whole, so a reader never sees half of it.
     */
    private synchronized JsonNode heartbeat(JsonNode request) throws IOException {
        ObjectNode heartbeat = RamServiceStub.MAPPER.createObjectNode();
        heartbeat.set("Feedback", RamServiceStub.MAPPER.readTree(request.path("Feedback").asText()));
        heartbeat.set("Errors", RamServiceStub.MAPPER.readTree(request.path("Errors").asText()));
        File written = besideData("last-heartbeat.json.new");
        RamServiceStub.MAPPER.writerWithDefaultPrettyPrinter().writeValue(written, heartbeat);
        Files.move(written.toPath(), besideData("last-heartbeat.json").toPath(),
                StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        return RamServiceStub.MAPPER.createObjectNode();
    }

    /**
     * Appends each sample as a line of auth-samples.jsonl.
     */
    private synchronized JsonNode putAuthSamples(JsonNode request) throws IOException {
        StringBuilder lines = new StringBuilder();
        for (JsonNode sample : request.path("Logs")) {
            lines.append(sample).append('\n');
        }
        Files.write(besideData("auth-samples.jsonl").toPath(), lines.toString().getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return RamServiceStub.MAPPER.createObjectNode();
    }

    private File besideData(String name) {
        return new File(stub.dataFile().getAbsoluteFile().getParentFile(), name);
    }
}
