/*
 * Binds the common config data ID to the CommonDiamondProperty singleton, setting both fields
 * before init subscribes and loads.
 */
package com.alibaba.kafka.open.diamond;

public class KafkaCommonConfig extends CommDiamondListener {


    private static final String DATAID = "com.alibaba.kafka.diamond.CommonConfig";

    public KafkaCommonConfig() {
        dataId = DATAID;
        propertyInstance = CommonDiamondProperty.getInstance();
        super.init();
    }
}
