package com.alibaba.kafka.open.dataobject;

import lombok.Data;

/**
 * One instance config item. version lists the lowest kernel per major, as
 * "major-minor,major-minor", that supports it.
 */
@Data
public class ConfigItem {
    private String version;
}
