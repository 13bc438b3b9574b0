/*
 * Codes 1 and 2 stand for publish and subscribe. valueOf(int) maps a code back to its constant,
 * and isPub and isSub test a raw code without looking up a constant.
 */
package com.alibaba.kafka.open.enums;

/**
 * What a granted relation allows: publishing or subscribing.
 */
public enum RelationNameEnum {
    PUB(1, "发布"),
    SUB(2, "订阅");

    private int value;
    private String desc;

    RelationNameEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Null for an unmatched code.
     */
    public static RelationNameEnum valueOf(int value) {
        for (RelationNameEnum temp : RelationNameEnum.values()) {
            if (temp.value == value) {
                return temp;
            }
        }
        // There is no UNKNOWN constant to fall back on, so a code such as 0 returns null and the
        // caller must handle that.
        return null;
    }

    /**
     * Each test checks one exact code, so a relation of 3 is neither pub nor sub.
     */
    public static boolean isPub(int relation) {
        return PUB.value == relation;
    }

    public static boolean isSub(int relation) {
        return SUB.value == relation;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
