/*
 * Reads a JSON array of channel definitions from Diamond and adds each channel that
 * ViperChannelEnum does not yet know as a new enum constant at runtime. Existing constants are
 * never changed or removed; only unknown channel IDs are added. Loading runs once from the
 * constructor and again on every push.
 */
package com.alibaba.kafka.open.diamond.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.kafka.open.enums.ViperChannelEnum;
import com.alibaba.kafka.open.util.DynamicEnumUtils;
import com.alibaba.kafka.open.util.OnsLoggerUtil;

import java.util.List;

import org.slf4j.Logger;

public class ViperChannelDiamondListener extends JsonDiamondListener {

    protected static final Logger logger = OnsLoggerUtil.ONS_REST_LOGGER;

    /**
     * Subscribes and loads at once; CommonDiamondProperty creates one when it is first used.
     */
    public ViperChannelDiamondListener() {
        init();
    }

    @Override
    protected String dataId() {
        return "com.alibaba.kafka.diamond.viperChannel";
    }

    @Override
    protected void convertConfig2JsonBean(String configInfo) {

        // Text that passes the base JSON check but is not an array of channel objects makes this
        // throw; the base class logs it.
        List<ViperChannel> viperChannels = JSON.parseArray(configInfo, ViperChannel.class);

        for (ViperChannel viperChannel : viperChannels) {
            // A match on the channel ID string skips the entry, so a repeated push of the same
            // array adds nothing twice.
            ViperChannelEnum channelEnum = ViperChannelEnum.getEnumNoDefaultById(viperChannel.getChannelId());
            if (null != channelEnum) {
                continue;
            }

            logger.info("ViperChannelDiamondListener add new channel: {} channelId:{} channelCode:{} channelDesc: {}",
                    viperChannel.getName(), viperChannel.getChannelId(), viperChannel.getChannelCode(), viperChannel.getDesc());

            // The Class array must line up with the values one by one: an int channel code, then
            // the channel ID and description as Strings. The constant's name comes from the name
            // field.
            DynamicEnumUtils.addEnum(ViperChannelEnum.class,
                    viperChannel.getName(),
                    new Class[]{int.class, String.class, String.class},
                    new Object[]{
                            viperChannel.getChannelCode(),
                            viperChannel.getChannelId(),
                            viperChannel.getDesc()
                    });
        }
    }

    /**
     * Bean for one array element, filled by fastjson through its setters; a missing channelCode
     * stays 0.
     */
    public static class ViperChannel {

        private String name;

        private int channelCode;

        private String channelId;

        private String desc;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(int channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }


        @Override
        public String toString() {
            return "ViperChannel{" +
                    "name='" + name + '\'' +
                    ", channelCode=" + channelCode +
                    ", channelId='" + channelId + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }
}
