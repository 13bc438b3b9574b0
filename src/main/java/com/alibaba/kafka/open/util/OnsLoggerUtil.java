package com.alibaba.kafka.open.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loggers shared by the console library.
 */
public class OnsLoggerUtil {

    /**
     * The logger of the console's REST layer, used by most utils.
     */
    public static final Logger ONS_REST_LOGGER = LoggerFactory.getLogger("ons-rest");
}
