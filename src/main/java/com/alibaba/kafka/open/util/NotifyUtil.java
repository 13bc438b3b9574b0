package com.alibaba.kafka.open.util;

import org.slf4j.Logger;

/**
 * Error notifications. No notification service is joined here, so each one goes to the error log.
 */
public class NotifyUtil {

    private static final Logger log = OnsLoggerUtil.ONS_REST_LOGGER;

    public static void notifyErrorMsg(String prefix, String msg) {
        log.error("[notify] {}{}", prefix, msg);
    }
}
