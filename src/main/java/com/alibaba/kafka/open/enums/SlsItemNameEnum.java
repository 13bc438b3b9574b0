/*
 * Fixed set of item names; contains checks whether a string equals one of the constant names.
 */
package com.alibaba.kafka.open.enums;

public enum SlsItemNameEnum {

    topicInputItem,
    topicInputItemBytes,
    topicInputItemReqs,
    topicInputItemMsgs,
    topicOutputItem,
    topicOutputItemBytes,
    topicOutputItemReqs,
    topicOutputItemMsgs,
    accumulationItem,

    ;

    /**
     * Case-sensitive match on name(), so null and "TopicInputItem" both return false.
     */
    static public boolean contains(String name) {
        if (null == name) {
            return false;
        }

        for (SlsItemNameEnum value : values()) {
            if (value.name().equals(name)) {
                return true;
            }
        }

        return false;
    }
}
