package com.alibaba.kafka.open.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers: a null collection becomes an empty one, never null.
 */
public class Simples {

    public static <T> List<T> of(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    public static <K, V> Map<K, V> of(Map<K, V> map) {
        return map == null ? new HashMap<>() : map;
    }

    /**
     * Text that does not parse into the class gives null instead of an exception.
     */
    public static <T> T parseObjectIfExceptionThenNull(String text, Class<T> clazz) {
        try {
            return JSON.parseObject(text, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
