/*
 * Payment types, each with an int code, the charge-type string used on the purchase side and a
 * description. Three lookups map back from the int, from name or number text, and from the charge
 * type.
 */
package com.alibaba.kafka.open.enums;

import com.alibaba.kafka.open.exception.InputException;
import com.alibaba.kafka.open.exception.KafkaException;

/**
 * 定义Kafka的付费类型，对应的是buy系统的商品类型
 */
public enum KafkaPaidTypeEnum {

    UNKNOWN(-1, "UNKNOW", "未知"),

    PAID_PRE(0, "PREPAY", "预付费"),

    PAID_POST(1, "POSTPAY", "后付费"),

    PAID_SERVERLESS(2, "POSTPAY", "弹性按量付费"),

    ;

    private int value;
    private String buyChargeType;
    private String desc;

    KafkaPaidTypeEnum(int value, String buyChargeType, String desc) {
        this.value = value;
        this.buyChargeType = buyChargeType;
        this.desc = desc;
    }

    /**
     * Unmatched ints return UNKNOWN, so -1 and 7 both give UNKNOWN.
     */
    public static KafkaPaidTypeEnum valueOf(int value) {
        for (KafkaPaidTypeEnum temp : KafkaPaidTypeEnum.values()) {
            if (temp.getValue() == value) {
                return temp;
            }
        }

        return UNKNOWN;
    }

    /**
     * Accepts either the constant name or its code as text; for example "PAID_POST" and "1" both
     * give PAID_POST. UNKNOWN is skipped, so "UNKNOWN", "-1", null or anything else throws
     * InputException.
     */
    public static KafkaPaidTypeEnum mixValueOf(String value) throws InputException {
        for (KafkaPaidTypeEnum temp : KafkaPaidTypeEnum.values()) {
            if (temp != UNKNOWN && (temp.name().equals(value) || String.valueOf(temp.getValue()).equals(value))) {
                return temp;
            }
        }

        throw new InputException(KafkaStatusEnum.BIZ_FIELD_CHECK_INVALID, "paidType null");
    }

    /**
     * Stops at the first constant in declaration order with that charge type, so "POSTPAY" gives
     * PAID_POST and PAID_SERVERLESS is never returned here. "UNKNOW" matches UNKNOWN and breaks to
     * the throw, as do null and unmatched strings.
     */
    public static KafkaPaidTypeEnum buyChargeTypeOf(String buyChargeType) throws KafkaException {
        for (KafkaPaidTypeEnum temp : KafkaPaidTypeEnum.values()) {
            if (temp.buyChargeType.equals(buyChargeType)) {
                if(temp != UNKNOWN) {
                    return temp;
                }
                break;
            }
        }

        throw new InputException(KafkaStatusEnum.BIZ_INSTANCE_PAIDTYPE_NOT_SUPPORT,
            "kafka product not support the chargeType " + buyChargeType);
    }


    public String getBuyChargeType() {
        return buyChargeType;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
