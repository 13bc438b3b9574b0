/*
 * Wraps one Jackson node, an object or an array, and lets callers chain puts or adds into it,
 * nesting another builder by its node. buildJsonNode hands back that same node, so later calls
 * still change what was returned.
 */
package com.aliyun.ram.common;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Collection;

/**
 * Fluent builder of request bodies. A dict takes put, a list takes addAll; the other kind of call
 * on a builder throws ClassCastException.
 */
public class JsonBuilder {
    private final JsonNode node;

    private JsonBuilder(JsonNode node) {
        this.node = node;
    }

    public static JsonBuilder dict() {
        return new JsonBuilder(JsonNodeFactory.instance.objectNode());
    }

    public static JsonBuilder list() {
        return new JsonBuilder(JsonNodeFactory.instance.arrayNode());
    }

    public JsonBuilder put(String key, String value) {
        ((ObjectNode) node).put(key, value);
        return this;
    }

    public JsonBuilder put(String key, long value) {
        ((ObjectNode) node).put(key, value);
        return this;
    }

    /**
     * The nested builder's current node is attached itself, not a copy, so later changes through
     * that builder show up here too.
     */
    public JsonBuilder put(String key, JsonBuilder value) {
        ((ObjectNode) node).set(key, value.buildJsonNode());
        return this;
    }

    /**
     * Adds each string in the collection's iteration order; an empty collection changes nothing.
     */
    public JsonBuilder addAll(Collection<String> values) {
        for (String value : values) {
            ((ArrayNode) node).add(value);
        }
        return this;
    }

    public JsonNode buildJsonNode() {
        return node;
    }
}
