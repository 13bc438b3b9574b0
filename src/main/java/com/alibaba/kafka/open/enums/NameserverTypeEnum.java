/*
 * Nameserver types with int codes; get returns null for any code other than 0, 1 and 2.
 */
package com.alibaba.kafka.open.enums;

public enum  NameserverTypeEnum {

    OXS(0, "OXS"),

    ECS(1, "ECS"),

    ECS_TEST(2, "ECS_TEST")

    ;

    private int value;
    private String desc;

    NameserverTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Callers must null-check the result; for example get(3) returns null rather than throwing.
     */
    public static NameserverTypeEnum get(int value) {
        for (NameserverTypeEnum temp : NameserverTypeEnum.values()) {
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
