/*
 * Enumerates the seven statuses a charge task can hold, including FINISH and FAIL.
 */
package com.alibaba.kafka.open.enums.serverless;

public enum ChargeTaskStatusEnum {

    INIT,
    PUH_DOT,
    PUH_DOT_INTL,
    PUSH_BILLING,
    PUSH_BILLING_INTL,
    FINISH,
    FAIL,
}
