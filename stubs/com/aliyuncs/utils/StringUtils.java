/*
 * Stand-in for the cloud SDK's string helper; see IAcsClient.
 */
package com.aliyuncs.utils;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
