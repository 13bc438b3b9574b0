/*
 * Maps purchase commodity codes to constants flagged as international or not, and derives the code
 * to buy from a KafkaPaidTypeEnum plus that flag. getFromPaidType never yields the JUSHITA codes
 * or UNKNOW_OTHER; those only come back through valueOfBuy.
 */
package com.alibaba.kafka.open.enums;

import com.alibaba.kafka.open.exception.KafkaException;

/**
 * Kafka商品编码信息
 */
public enum KafkaCommodityCode {

    PRE("alikafka_pre", false, ""),

    POST("alikafka_post", false, ""),

    SERVERLESS("alikafka_serverless_public_cn", false, ""),

    PRE_INTL("alikafka_pre_public_intl", true, ""),

    POST_INTL("alikafka_post_public_intl", true, ""),

    SERVERLESS_INTL("alikafka_serverless_public_intl", true, ""),

    PRE_JUSHITA("alikafka_pre_jushita", false, ""),

    POST_JUSHITA("alikafka_post_jushita", false, ""),

    UNKNOW_OTHER("unknow_other", false, ""),
    ;

    private String value;
    private boolean isIntl;
    private String desc;

    KafkaCommodityCode(String value, boolean isIntl, String desc) {
        this.value = value;
        this.isIntl = isIntl;
        this.desc = desc;
    }

    /**
     * Exact match on value, so null or unmatched codes return UNKNOW_OTHER instead of null.
     */
    public static KafkaCommodityCode valueOfBuy(String value) {
        for (KafkaCommodityCode temp : KafkaCommodityCode.values()) {
            if (temp.value.equals(value)) {
                return temp;
            }
        }

        return UNKNOW_OTHER;
    }

    /**
     * Picks the domestic or international code for each paid type; for example PAID_POST with
     * isIntl true gives POST_INTL. KafkaPaidTypeEnum.UNKNOWN falls to default and throws
     * KafkaException, and a null paidType makes the switch throw NullPointerException.
     */
    public static KafkaCommodityCode getFromPaidType(KafkaPaidTypeEnum paidType, boolean isIntl) throws KafkaException {
        KafkaCommodityCode commodityCode;
        switch (paidType) {
            case PAID_PRE:
                commodityCode = isIntl ? PRE_INTL : PRE;
                break;
            case PAID_POST:
                commodityCode = isIntl ? POST_INTL : POST;
                break;
            case PAID_SERVERLESS:
                commodityCode = isIntl ? SERVERLESS_INTL : SERVERLESS;
                break;
            default:
                throw new KafkaException(KafkaStatusEnum.ONS_SYSTEM_ERROR, "paidType is unknown " + paidType);
        }
        return commodityCode;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isIntl() {
        return isIntl;
    }

    public String getValue() {
        return value;
    }


    /**
     * Only the two serverless codes return false. Every other code returns true, including
     * unrecognised ones that resolve to UNKNOW_OTHER.
     */
    public static boolean supportCompleteOrder(String code) {
        KafkaCommodityCode commodityCode = KafkaCommodityCode.valueOfBuy(code);
        switch (commodityCode) {
            case SERVERLESS:
            case SERVERLESS_INTL:
                return false;
            default:
                return true;
        }
    }
}
