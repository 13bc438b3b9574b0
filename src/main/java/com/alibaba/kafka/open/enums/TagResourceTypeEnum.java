/*
 * Taggable resource kinds, each with a resource-type string and a short lowercase name. Both
 * lookups return null when nothing matches.
 */
package com.alibaba.kafka.open.enums;

public enum TagResourceTypeEnum {

    ALIKAFKA_INSTANCE("ALIYUN::ALIKAFKA::INSTANCE", "instance"),

    ALIKAFKA_TOPIC("ALIYUN::ALIKAFKA::TOPIC", "topic"),

    ALIKAFKA_CONSUMER_GROUP("ALIYUN::ALIKAFKA::CONSUMERGROUP", "consumergroup");

    private String value;
    private String desc;

    TagResourceTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Exact match on the full type string; for example "ALIYUN::ALIKAFKA::TOPIC" gives
     * ALIKAFKA_TOPIC.
     */
    public static TagResourceTypeEnum get(String value) {
        for (TagResourceTypeEnum temp : TagResourceTypeEnum.values()) {
            if (temp.value.equals(value)) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Matches desc ignoring case, so "Topic" gives ALIKAFKA_TOPIC, while null and "consumer_group"
     * give null.
     */
    public static TagResourceTypeEnum getByDescIgnoreCase(String desc) {
        for (TagResourceTypeEnum temp : TagResourceTypeEnum.values()) {
            if (temp.desc.equalsIgnoreCase(desc)) {
                return temp;
            }
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return value;
    }
}
