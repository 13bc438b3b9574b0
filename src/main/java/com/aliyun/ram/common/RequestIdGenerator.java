package com.aliyun.ram.common;

import java.util.UUID;

/**
 * Request ids for checks whose caller gave none.
 */
public class RequestIdGenerator {

    /**
     * A random UUID in its usual text form, so two calls never repeat.
     */
    public static String next() {
        return UUID.randomUUID().toString();
    }
}
