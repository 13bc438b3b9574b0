/*
 * Stand-in for the fastjson library's JSON facade, which cannot be had from a public registry.
 * Only the members this project calls are here; parsing and writing are handed on to Jackson.
 */
package com.alibaba.fastjson;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public abstract class JSON {

    static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        MAPPER.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        MAPPER.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        MAPPER.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
        MAPPER.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true);
        MAPPER.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
        MAPPER.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
        MAPPER.setDefaultPropertyInclusion(
                JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.NON_NULL));
        MAPPER.registerModule(new Jdk8Module());
        // @JSONField(serialize = false) keeps a property out of the output but still reads it.
        MAPPER.setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
            @Override
            public JsonProperty.Access findPropertyAccess(Annotated annotated) {
                JSONField field = annotated.getAnnotation(JSONField.class);
                if (field != null && !field.serialize()) {
                    return JsonProperty.Access.WRITE_ONLY;
                }
                return super.findPropertyAccess(annotated);
            }
        });
    }

    public static Object parse(String text) {
        if (isBlank(text)) {
            return null;
        }
        // Only the top level is wrapped here: nested objects and arrays stay plain maps and lists
        // until a getter of JSONObject or JSONArray wraps them, while fastjson builds JSONObject
        // and JSONArray at every depth, so an instanceof check on a nested value can differ.
        return wrap(read(text, Object.class));
    }

    public static JSONObject parseObject(String text) {
        return isBlank(text) ? null : read(text, JSONObject.class);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return isBlank(text) ? null : read(text, MAPPER.constructType(clazz));
    }

    public static <T> T parseObject(String text, TypeReference<T> typeReference) {
        return isBlank(text) ? null : read(text, MAPPER.constructType(typeReference.getType()));
    }

    public static JSONArray parseArray(String text) {
        return isBlank(text) ? null : read(text, JSONArray.class);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        if (isBlank(text)) {
            return null;
        }
        return read(text, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    public static String toJSONString(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (Exception e) {
            throw new JSONException("write JSON failed: " + e.getMessage(), e);
        }
    }

    public String toJSONString() {
        return toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    /**
     * Turns what Jackson reads into untyped maps and lists into JSONObject and JSONArray, so the
     * typed getters work at any depth.
     */
    @SuppressWarnings("unchecked")
    static Object wrap(Object value) {
        if (value instanceof Map && !(value instanceof JSONObject)) {
            return new JSONObject((Map<String, Object>) value);
        }
        if (value instanceof List && !(value instanceof JSONArray)) {
            return new JSONArray((List<Object>) value);
        }
        return value;
    }

    static <T> T convert(Object value, Type type) {
        return MAPPER.convertValue(value, MAPPER.constructType(type));
    }

    private static <T> T read(String text, Class<T> clazz) {
        return read(text, MAPPER.constructType(clazz));
    }

    private static <T> T read(String text, JavaType type) {
        try {
            // When the target type is Object or a map, decimal numbers come back as Double here,
            // where fastjson gives BigDecimal by default.
            return MAPPER.readValue(text, type);
        } catch (Exception e) {
            throw new JSONException("parse JSON failed: " + e.getMessage(), e);
        }
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
