/*
 * Types keyed by int codes; get returns null for any code other than 0, 1 and 2.
 */
package com.alibaba.kafka.open.enums;

public enum ZkTypeEnum {

    OXS(0, "OXS"),

    MSE(1, "MSE"),

    /**
     * Shares desc "MSE" with MSE, so only value tells the two apart.
     */
    MSE_TEST(2, "MSE")

    ;

    private int value;
    private String desc;

    ZkTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public static ZkTypeEnum get(int value) {
        for (ZkTypeEnum temp : ZkTypeEnum.values()) {
            if (temp.value == value) {
                return temp;
            }
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
