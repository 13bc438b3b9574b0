/*
 * Holds two tiered-storage boot settings; Lombok @Data generates accessors, equals, hashCode and
 * toString, and @ConstructorProperties names the constructor parameters.
 */
package com.alibaba.kafka.open.diamond.json;

import java.beans.ConstructorProperties;

import lombok.Data;

@Data
public class TieredStorageBootConfig {
    private boolean firstStorageIndexOnly;

    private String firstStoragePercentage;

    @ConstructorProperties({"firstStorageIndexOnly", "firstStoragePercentage"})
    public TieredStorageBootConfig(boolean firstStorageIndexOnly, String firstStoragePercentage) {
        this.firstStorageIndexOnly = firstStorageIndexOnly;
        this.firstStoragePercentage = firstStoragePercentage;
    }
}
