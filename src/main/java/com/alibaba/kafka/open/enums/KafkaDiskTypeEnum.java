/*
 * Each disk type carries a numeric code, a lower-case name and a display description. valueOf(int)
 * turns a stored code back into its constant.
 */
package com.alibaba.kafka.open.enums;

/**
 * Disk types of an instance. LocalDiskType tells LOCAL_DISK apart.
 */
public enum KafkaDiskTypeEnum {
    /**
     * The codes run from -1 to 4 without gaps, so any code outside that range, such as 5, maps to
     * UNKNOWN.
     */
    UNKNOWN(-1, "unknown", "未知"),
    CLOUD_EFFICIENCY(0, "cloud_efficiency", "高效云盘"),
    CLOUD_SSD(1, "cloud_ssd", "SSD云盘"),
    ESSD_PL0(2, "cloud_essd_pl0", "ESSD PL0云盘"),
    ESSD_PL1(3, "cloud_essd_pl1", "ESSD PL1云盘"),
    LOCAL_DISK(4, "local_disk", "本地盘");

    private int value;
    /**
     * This field sits alongside Enum.name(). getName() returns the lower-case text such as
     * cloud_ssd, while name() still gives CLOUD_SSD.
     */
    private String name;
    private String desc;

    KafkaDiskTypeEnum(int value, String name, String desc) {
        this.value = value;
        this.name = name;
        this.desc = desc;
    }

    /**
     * An unmatched code gives UNKNOWN.
     */
    public static KafkaDiskTypeEnum valueOf(int value) {
        for (KafkaDiskTypeEnum temp : KafkaDiskTypeEnum.values()) {
            if (temp.value == value) {
                return temp;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
