/*
 * Names four cache entries as plain constants, with no fields or lookup logic.
 */
package com.alibaba.kafka.open.enums;

public enum CommonCacheEnum {

    AvailableBrokers,
    BuyCallDeploy,
    K8sApiClient,
    ServerlessTask,
    ;
}
