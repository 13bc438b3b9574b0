package com.alibaba.ons.open.enums;

/**
 * The channel an instance or a console deployment belongs to: the public cloud, a private cloud, or
 * the in-house login (BUC).
 */
public enum OnsChannelEnum {
    ALIYUN(0),
    PRIVATE(1),
    BUC(2);

    private int value;

    OnsChannelEnum(int value) {
        this.value = value;
    }

    /**
     * Null for an unmatched code.
     */
    public static OnsChannelEnum valueOf(int value) {
        for (OnsChannelEnum temp : OnsChannelEnum.values()) {
            if (temp.value == value) {
                return temp;
            }
        }
        return null;
    }

    public boolean checkChannel(OnsChannelEnum channel) {
        return this == channel;
    }

    public int getValue() {
        return value;
    }
}
