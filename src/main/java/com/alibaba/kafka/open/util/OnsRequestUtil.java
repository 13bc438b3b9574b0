package com.alibaba.kafka.open.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class OnsRequestUtil {

    /**
     * The request parameter, or defaultValue when it is absent or empty.
     */
    public static String getStringValue(HttpServletRequest request, String key, String defaultValue) {
        String value = request.getParameter(key);
        return StringUtils.isEmpty(value) ? defaultValue : value;
    }
}
