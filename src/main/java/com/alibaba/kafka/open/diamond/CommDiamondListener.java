/*
 * Subscribes to one Diamond config entry and copies its key=value lines onto a property bean. init
 * registers this listener through ONSDiamond and then fetches the current text with a 10-second
 * timeout. Both that first load and every later push through receiveConfigInfo go through
 * convertConfigInfo. Subclasses must set dataId and propertyInstance before calling init, because
 * both are read during it.
 */
package com.alibaba.kafka.open.diamond;

import com.alibaba.kafka.open.util.ONSDiamond;
import com.alibaba.kafka.open.util.OnsLoggerUtil;
import com.taobao.diamond.client.Diamond;
import com.taobao.diamond.manager.ManagerListenerAdapter;

import java.text.MessageFormat;
import java.util.Date;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class CommDiamondListener extends ManagerListenerAdapter {

    protected static final Logger logger = OnsLoggerUtil.ONS_REST_LOGGER;

    /**
     * 默认diamond组
     */
    public static final String GROUP = System.getProperty("DiamondGroup", "KAFKA_CONSOLE_GROUP");

    /**
     * 订阅配置ID
     */
    public String dataId;


    /**
     * 存放属性实例，子类赋值
     */
    protected Object propertyInstance;

    /**
     * 读取配置文件超时时间
     */
    public static final int TIMEOUT = 10000;

    /**
     * Entries must be separated by \r\n; text that uses only \n stays one line.
     */
    public static final String DATA_SPLIT = "\r\n";

    public static final String DATA_KEY_VALUE_SPLIT = "=";

    /**
     * The listener is registered before the first fetch. Any failure in either step is logged and
     * not rethrown, so a subclass constructor that calls init still completes.
     */
    public void init() {
        try {
            ONSDiamond.addListener(this.dataId, GROUP, this);
            logger.warn(MessageFormat.format("init diamond config {0}，date = {1}", dataId, new Date().toString()));

            String configInfo = Diamond.getConfig(this.dataId, GROUP, TIMEOUT);
            convertConfigInfo(configInfo);

        } catch (Throwable e) {
            logger.error(MessageFormat.format("[cache] failed to init dataId: {0}：", dataId), e);
        }
    }

    protected void convertConfigInfo(String configInfo) {
        if (StringUtils.isNotBlank(configInfo)) {
            logger.info("CommDiamondListener convertConfigInfo group={} info={}", GROUP, configInfo);

            String[] configInfos = configInfo.split(DATA_SPLIT);

            // One try covers the whole loop, so an exception on one line skips every line after
            // it, while lines already copied stay applied.
            try {
                for (String line : configInfos) {
                    // The split happens on every "=". For example, "a=b=c" gives three parts and
                    // "key=" gives just ["key"], because trailing empty strings are dropped, so
                    // both lines are skipped below.
                    String[] kvs = line.split(DATA_KEY_VALUE_SPLIT);

                    if (kvs.length != 2) {
                        continue;
                    }
                    // BeanUtils converts the trimmed text to the type of the target property; a
                    // key with no matching property changes nothing.
                    BeanUtils.copyProperty(propertyInstance, StringUtils.trim(kvs[0]), StringUtils.trim(kvs[1]));
                }
            } catch (Throwable e) {
                logger.error(dataId + "，convertInfoToConfig exception：", e);
            }
        }
    }

    @Override
    public void receiveConfigInfo(String configInfo) {
        convertConfigInfo(configInfo);
    }

}
