package com.alibaba.kafka.open.util;

import com.alibaba.fastjson.JSON;

/**
 * Builds objects from JSON through their no-argument constructor, private ones included, and their
 * setters.
 */
public class JsonSerializable {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
