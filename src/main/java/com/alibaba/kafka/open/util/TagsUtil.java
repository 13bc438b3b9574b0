/*
 * Builds and parses the tag resource ids for Kafka topics and consumer groups, and looks up
 * per-owner tag and resource quotas. Ids take the form Kafka_<instanceId>_<name>.
 * convertResourceId also accepts the short form instanceId:name and rewrites it into that form,
 * and getTopicFromResourceId then splits the id back apart with a regex. The three quota methods
 * read an owner override list from CommonDiamondProperty and fall back to the shared default when
 * the owner is not listed or the list can't be parsed.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.diamond.CommonDiamondProperty;
import com.alibaba.kafka.open.enums.KafkaStatusEnum;
import com.alibaba.kafka.open.enums.TagResourceTypeEnum;
import com.alibaba.kafka.open.exception.KafkaException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagsUtil {

    public static final String RESOURCE_SEPARATOR = "_";

    /**
     * Group 1 is the instance id: it must start with one of the listed prefixes and continue with
     * letters, digits and hyphens, with an underscore allowed only in the optional second group.
     * Group 4 is everything after the next underscore, so names that contain underscores stay
     * whole.
     */
    private static final String TAG_RESOURCE_PATTERN = "Kafka_((alikafka_pre_public_intl|alikafka_post_public_intl|alikafka_pre|alikafka_post)(_[a-zA-Z0-9]+)?[-a-zA-Z0-9]+)_(.*)";

    private static Pattern tagResourcePattern = Pattern.compile(TAG_RESOURCE_PATTERN);

    /**
     * 获取客户自定义TAG的数量
     * @param ownerId 客户OWNERID
     * @return 客户自定义TAG最大数量
     */
    public static int getCustomTagQuota(String ownerId) {
        String tagQuotaForOwner = CommonDiamondProperty.getInstance().getCustomTagQuotaForOwner();

        //配置解析出现任意异常时使用默认配额
        try {
            // The override string is read as comma-separated owner:quota pairs, and the first pair
            // whose owner matches exactly wins. Example: "123:50,456:80" gives 80 for owner 456
            // and the default for owner 789.
            String[] entries = tagQuotaForOwner.split(",");
            for (String item : entries) {
                String[] ownerAndQuota = item.split(":");
                if (ownerAndQuota[0].equals(ownerId)) {
                    return Integer.parseInt(ownerAndQuota[1]);
                }
            }
        } catch (Exception e) {}

        // Reached when the owner is not listed, and also when the override string is null, a
        // matching entry has no quota after its colon, or the quota is not an integer; all of
        // these fall back to the shared default.
        return CommonDiamondProperty.getInstance().getCustomTagQuota();
    }

    /**
     * 获取客户系统TAG的数量
     * @param ownerId 客户OWNERID
     * @return 客户系统TAG最大数量
     */
    public static int getSystemTagQuota(String ownerId) {
        String tagQuotaForOwner = CommonDiamondProperty.getInstance().getSystemTagQuotaForOwner();

        //配置解析出现任意异常时使用默认配额
        try {
            // Same owner:quota parsing and fallback as getCustomTagQuota, applied to the system
            // tag override list and default.
            String[] entries = tagQuotaForOwner.split(",");
            for (String item : entries) {
                String[] ownerAndQuota = item.split(":");
                if (ownerAndQuota[0].equals(ownerId)) {
                    return Integer.parseInt(ownerAndQuota[1]);
                }
            }
        } catch (Exception e) {}

        return CommonDiamondProperty.getInstance().getSystemTagQuota();
    }

    /**
     * 获取资源绑定的数量
     * @param ownerId 客户OWNERID
     * @return 客户资源绑定最大数量
     */
    public static int getResourceQuota(String ownerId) {
        String resourceQuotaForOwner = CommonDiamondProperty.getInstance().getResourceQuotaForOwner();

        //配置解析出现任意异常时使用默认配额
        try {
            // Same owner:quota parsing and fallback as getCustomTagQuota, applied to the resource
            // binding override list and default.
            String[] entries = resourceQuotaForOwner.split(",");
            for (String item : entries) {
                String[] ownerAndQuota = item.split(":");
                if (ownerAndQuota[0].equals(ownerId)) {
                    return Integer.parseInt(ownerAndQuota[1]);
                }
            }
        } catch (Exception e) {}

        return CommonDiamondProperty.getInstance().getResourceQuota();
    }

    /**
     * Instance resources use the bare instance id, so this returns its input unchanged.
     */
    public static String getInstanceResouorceId(String instanceId) {
        return instanceId;
    }

    /**
     * Resource id 定义：
     * 标签是Topic: Kafka_InstanceId_TopicName
     */
    public static String getTopicResourceId(String instanceId, String topic) {
        // Example: instance inst1 and topic orders give Kafka_inst1_orders. Consumer groups use
        // the same layout, so the id alone does not show which kind of resource it is.
        return "Kafka" + RESOURCE_SEPARATOR + instanceId + RESOURCE_SEPARATOR + topic;
    }

    public static String getConsumerGroupResourceId(String instanceId, String consumerGroup) {
        return "Kafka" + RESOURCE_SEPARATOR + instanceId + RESOURCE_SEPARATOR + consumerGroup;
    }

    /**
     * Inverse of getInstanceResouorceId; returns the id as given.
     */
    public static String getInstanceFromResouorceId(String instanceId) {
        return instanceId;
    }

    /**
     * 从ResorceId中获取Instance和Topic
     *
     * @return List 0 instance 1 topic
     */
    public static List<String> getTopicFromResourceId(String resourceId, TagResourceTypeEnum tagType) throws KafkaException {
        // Short ids are first rewritten into the Kafka_ form, so both forms reach the same regex.
        // find() is used, so the match need not cover the whole string, but it must contain the
        // Kafka_ literal followed by a prefixed instance id.
        Matcher m = tagResourcePattern.matcher(convertResourceId(resourceId,tagType));
        if (!m.find()) {
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "InvalidResourceId.NotFound");
        }

        // Example: Kafka_alikafka_pre-abc_my_topic yields [alikafka_pre-abc, my_topic]. An
        // instance id without one of the pattern's prefixes throws InvalidResourceId.NotFound
        // above.
        List<String> result = new ArrayList<String>(2);
        result.add(m.group(1));
        result.add(m.group(4));
        return result;
    }

    /**
     * 解析成资源对应的Consumer
     */
    public static List<String> getConsumerFromGroupResourceId(String resourceId, TagResourceTypeEnum tagType) throws KafkaException {
        // Consumer group ids share the topic id layout, so the topic parser returns [instance,
        // group] here.
        return getTopicFromResourceId(resourceId,tagType);
    }

    public static String convertResourceId(String resourceId, TagResourceTypeEnum tagType) throws KafkaException {
        // Anything that already starts with Kafka is returned as is; it is checked later by the
        // regex, not here.
        if (resourceId.startsWith("Kafka")) {
            return resourceId;
        }

        String[] instanceAndTopic = resourceId.split(":");
        // Requires exactly one colon: inst:name works, while inst, inst: and inst:a:b all throw. A
        // null resourceId fails earlier with a NullPointerException.
        if (instanceAndTopic.length !=2) {
            throw new KafkaException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "InvalidResourceId.NotFound");
        }

        String result = null;
        // Only ALIKAFKA_TOPIC takes the topic builder; every other type, including null, takes the
        // consumer group builder, which produces the same string.
        if (TagResourceTypeEnum.ALIKAFKA_TOPIC.equals(tagType)) {
            result = getTopicResourceId(instanceAndTopic[0], instanceAndTopic[1]);
        } else {
            result = getConsumerGroupResourceId(instanceAndTopic[0], instanceAndTopic[1]);
        }

        return result;
    }
}
