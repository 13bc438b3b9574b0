/*
 * Keeps the latest hidden-block JSON text in a static string, replacing it whenever a load or push
 * passes the base class's JSON check.
 */
package com.alibaba.kafka.open.diamond.json;

import com.alibaba.kafka.open.util.OnsLoggerUtil;

import org.slf4j.Logger;

public class FrontendBlockDiamondListener extends JsonDiamondListener {
    protected static final Logger logger = OnsLoggerUtil.ONS_REST_LOGGER;

    /**
     * Holds empty page and component arrays until valid JSON loads; it stays unchanged when the
     * pushed text is empty or fails to parse.
     */
    public static String hiddenBlock = "{\"page\":[],\"component\":[]}";

    /**
     * Subscribes and loads at once; CommonDiamondProperty creates one when it is first used.
     */
    public FrontendBlockDiamondListener() {
        init();
    }

    @Override
    protected String dataId() {
        return "com.alibaba.kafka.diamond.hiddenBlock";
    }

    @Override
    protected void convertConfig2JsonBean(String configInfo) {
        logger.info("FrontendBlockDiamondListener hidden block: {}", configInfo);
        hiddenBlock = configInfo;
    }
}
