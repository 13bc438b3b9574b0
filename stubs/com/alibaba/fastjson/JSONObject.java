/*
 * Stand-in for fastjson's JSONObject: a JSON object as a map, with the typed getters this project
 * calls. Nested objects and arrays come back as JSONObject and JSONArray.
 */
package com.alibaba.fastjson;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JSONObject extends JSON implements Map<String, Object> {

    private final Map<String, Object> map;

    public JSONObject() {
        // Keys keep insertion order here, while fastjson's no-argument JSONObject uses an
        // unordered HashMap, so the order of keys in iteration and in the written JSON can differ
        // from it.
        map = new LinkedHashMap<>();
    }

    public JSONObject(Map<String, Object> map) {
        this.map = map;
    }

    public JSONObject getJSONObject(String key) {
        Object value = map.get(key);
        if (value instanceof String) {
            value = parseObject((String) value);
        }
        return (JSONObject) wrapAndKeep(key, value);
    }

    public JSONArray getJSONArray(String key) {
        Object value = map.get(key);
        if (value instanceof String) {
            value = parseArray((String) value);
        }
        return (JSONArray) wrapAndKeep(key, value);
    }

    public String getString(String key) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        return value instanceof String ? (String) value : value instanceof Map || value instanceof Collection
                ? toJSONString(value) : value.toString();
    }

    public Boolean getBoolean(String key) {
        Object value = map.get(key);
        return value == null ? null : convert(value, Boolean.class);
    }

    public int getIntValue(String key) {
        Object value = map.get(key);
        return value == null ? 0 : (Integer) convert(value, Integer.class);
    }

    private Object wrapAndKeep(String key, Object value) {
        Object wrapped = wrap(value);
        if (wrapped != value) {
            map.put(key, wrapped);
        }
        return wrapped;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Object put(String key, Object value) {
        return map.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        return map.remove(key);
    }

    @Override
    public void putAll(Map<? extends String, ?> m) {
        map.putAll(m);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<String> keySet() {
        return map.keySet();
    }

    @Override
    public Collection<Object> values() {
        return map.values();
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return map.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return map.equals(o);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
