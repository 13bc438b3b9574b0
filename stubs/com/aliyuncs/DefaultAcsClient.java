/*
 * Stand-in for the cloud API client of the destination Kafka instance, which cannot be had from a
 * public registry. It keeps each destination instance's state in a local JSON file, named by the
 * system property dest.instance.state.file or the environment variable DEST_INSTANCE_STATE_FILE
 * (default dest-instances.json in the working folder):
 *   {"<instanceId>": {"groupQuota": 50, "groups": ["group-a"]}}
 * Every request re-reads the file and a creation writes it back, so a later run sees the groups
 * that an earlier one created. An instance id missing from the file is refused.
 */
package com.aliyuncs;

import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.kafka.model.CreateConsumerGroupRequest;
import com.aliyuncs.kafka.model.CreateConsumerGroupResponse;
import com.aliyuncs.kafka.model.GetConsumerListRequest;
import com.aliyuncs.kafka.model.GetConsumerListResponse;
import com.aliyuncs.kafka.model.GetQuotaTipRequest;
import com.aliyuncs.kafka.model.GetQuotaTipResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DefaultAcsClient implements IAcsClient {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final String regionId;

    public DefaultAcsClient(String regionId, String accessKeyId, String accessKeySecret) {
        if (accessKeyId == null || accessKeySecret == null) {
            throw new IllegalArgumentException("an AccessKey id and secret are required");
        }
        this.regionId = regionId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends AcsResponse> T getAcsResponse(AcsRequest<T> request) throws ClientException {
        File file = stateFile();
        ObjectNode state = read(file);
        JsonNode instance = state.get(String.valueOf(request.getInstanceId()));
        if (!(instance instanceof ObjectNode)) {
            throw new ClientException("InvalidInstanceId.NotFound",
                    "instance " + request.getInstanceId() + " does not exist in region " + regionId);
        }
        int quota = instance.path("groupQuota").asInt();
        ArrayNode groups = ((ObjectNode) instance).withArray("groups");
        List<String> groupIds = new ArrayList<>();
        groups.forEach(group -> groupIds.add(group.asText()));

        if (request instanceof GetQuotaTipRequest) {
            return (T) new GetQuotaTipResponse(quota, groupIds.size());
        }
        if (request instanceof GetConsumerListRequest) {
            return (T) new GetConsumerListResponse(groupIds);
        }
        if (request instanceof CreateConsumerGroupRequest) {
            String consumerId = ((CreateConsumerGroupRequest) request).getConsumerId();
            if (groupIds.contains(consumerId)) {
                throw new ClientException("BIZ_SUBSCRIPTION_EXISTED", "consumer group " + consumerId + " already exists");
            }
            if (groupIds.size() >= quota) {
                throw new ClientException("BIZ_CONSUMER_GROUP_QUOTA_EXCEEDED", "the instance holds " + quota + " consumer groups at most");
            }
            groups.add(consumerId);
            write(file, state);
            return (T) new CreateConsumerGroupResponse();
        }
        throw new ClientException("UnsupportedOperation", request.getClass().getSimpleName());
    }

    private static File stateFile() {
        String path = System.getProperty("dest.instance.state.file", System.getenv("DEST_INSTANCE_STATE_FILE"));
        return new File(path == null ? "dest-instances.json" : path);
    }

    private static ObjectNode read(File file) throws ClientException {
        try {
            return (ObjectNode) MAPPER.readTree(file);
        } catch (IOException | ClassCastException e) {
            throw new ClientException("ServiceUnavailable", "cannot read instance state " + file + ": " + e.getMessage());
        }
    }

    private static void write(File file, ObjectNode state) throws ClientException {
        try {
            MAPPER.writerWithDefaultPrettyPrinter().writeValue(file, state);
        } catch (IOException e) {
            throw new ClientException("ServiceUnavailable", "cannot write instance state " + file + ": " + e.getMessage());
        }
    }
}
