/*
 * Base for listeners whose Diamond config is JSON text. init subscribes under the subclass's
 * dataId() and then fetches the current value with a 10-second timeout. The first load and later
 * pushes both go through convertConfigInfo, which checks that the text is non-empty and parses
 * before it hands the raw string to convertConfig2JsonBean. Errors are logged, never thrown, so a
 * rejected or failing value leaves the subclass's earlier state in place.
 */
package com.alibaba.kafka.open.diamond.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.util.ONSDiamond;
import com.alibaba.kafka.open.util.OnsLoggerUtil;
import com.taobao.diamond.client.Diamond;
import com.taobao.diamond.manager.ManagerListenerAdapter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public abstract class JsonDiamondListener extends ManagerListenerAdapter {

    protected static final Logger logger = OnsLoggerUtil.ONS_REST_LOGGER;

    private static final String GROUP = System.getProperty("DiamondGroup", "KAFKA_CONSOLE_GROUP");

    /**
     * 读取配置文件超时时间
     */
    private static final int TIMEOUT = 10000;

    /**
     * 订阅配置并加载当前配置
     */
    protected void init() {
        try {
            // 订阅配置
            ONSDiamond.addListener(dataId(), GROUP, this);

            String configInfo = Diamond.getConfig(dataId(), GROUP, TIMEOUT);
            convertConfigInfo(configInfo);

        } catch (Throwable e) {
            logger.error("JsonDiamondListener init error", e);
        }
    }

    protected abstract String dataId();

    /**
     * Receives the original string, not a parsed object, so implementations parse it again
     * themselves.
     */
    protected abstract void convertConfig2JsonBean(String configInfo);

    private void convertConfigInfo(String configInfo) {

        // Catches anything the subclass throws, so one bad push cannot propagate into the Diamond
        // listener callback.
        try {

            logger.info("JsonDiamondListener convertConfigInfo info={}", configInfo);

            if (!checkConfig(configInfo)) {
                logger.warn("JsonDiamondListener convertConfigInfo check false, info={} !!", configInfo);
                return;
            }
            convertConfig2JsonBean(configInfo);

        } catch (Throwable throwable) {
            logger.error("JsonDiamondListener convertConfigInfo error, info={}", configInfo, throwable);
        }
    }

    /**
     * Parsing here only validates; the result is discarded. Null or "" returns false without a
     * parse attempt.
     */
    private boolean checkConfig(String configInfo) {
        if (StringUtils.isEmpty(configInfo)) {
            return false;
        }

        try {
            JSON.parse(configInfo);
        } catch (Exception e) {
            logger.warn("JsonDiamondListener parse json error: {}", e);
            return false;
        }

        return true;
    }

    @Override
    public void receiveConfigInfo(String configInfo) {
        convertConfigInfo(configInfo);
    }
}
