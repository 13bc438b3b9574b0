package com.aliyun.ram.heartbeat;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values in named sections, the names those of FeedbackFieldNames; serialised as
 * {"Section": {"Name": value}}.
 */
public class FeedbackInfo {
    private final Map<String, Map<String, Object>> sections = new LinkedHashMap<>();

    public void putLong(String section, String name, long value) {
        put(section, name, value);
    }

    public void putString(String section, String name, String value) {
        put(section, name, value);
    }

    /**
     * Adds every value of the other, which wins where both have one.
     */
    public void putAll(FeedbackInfo other) {
        for (Map.Entry<String, Map<String, Object>> section : other.sections.entrySet()) {
            for (Map.Entry<String, Object> value : section.getValue().entrySet()) {
                put(section.getKey(), value.getKey(), value.getValue());
            }
        }
    }

    private void put(String section, String name, Object value) {
        Map<String, Object> values = sections.get(section);
        if (values == null) {
            values = new LinkedHashMap<>();
            sections.put(section, values);
        }
        values.put(name, value);
    }

    @JsonValue
    public Map<String, Map<String, Object>> getSections() {
        return sections;
    }
}
