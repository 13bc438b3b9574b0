/*
 * Holds the description of one upgrade request as strings: the contact name and telephone for the
 * upgrade service, the source and target versions, the old and target ECS types, and an operation,
 * status and type. It is a plain mutable bean with no validation or derived values, and every
 * field stays null until its setter runs.
 */
package com.alibaba.kafka.open.dataobject;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class UpgradeInfoDo {

    /**
     * Name and telephone of the upgrade-service contact, kept as free strings with no format
     * check.
     */
    private String upgradeServiceUsername;
    private String upgradeServiceTelephone;
    private String fromVersion;
    private String toVersion;
    private String toEcsTypes;
    private String oldEcsTypes;
    private String operation;
    private String status;
    private String type;

    public String getOldEcsTypes() {
        return this.oldEcsTypes;
    }

    public void setOldEcsTypes(String oldEcsTypes) {
        this.oldEcsTypes = oldEcsTypes;
    }

    public String getOperation() {
        return this.operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getToEcsTypes() {
        return this.toEcsTypes;
    }

    public void setToEcsTypes(String toEcsTypes) {
        this.toEcsTypes = toEcsTypes;
    }

    public String getUpgradeServiceUsername() {
        return this.upgradeServiceUsername;
    }

    public void setUpgradeServiceUsername(String upgradeServiceUsername) {
        this.upgradeServiceUsername = upgradeServiceUsername;
    }

    public String getUpgradeServiceTelephone() {
        return this.upgradeServiceTelephone;
    }

    public void setUpgradeServiceTelephone(String upgradeServiceTelephone) {
        this.upgradeServiceTelephone = upgradeServiceTelephone;
    }

    public String getFromVersion() {
        return this.fromVersion;
    }

    public void setFromVersion(String fromVersion) {
        this.fromVersion = fromVersion;
    }

    public String getToVersion() {
        return this.toVersion;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This setter is placed apart from its getter, but it is the only method that writes
     * toVersion.
     */
    public void setToVersion(String toVersion) {
        this.toVersion = toVersion;
    }

    @Override
    public String toString() {
        // Builds the text with commons-lang3 ToStringBuilder in its default style. It covers all
        // nine fields, in an order that differs from their declaration order, and prints the
        // contact name and telephone as they are stored.
        return new ToStringBuilder(this).
                append("upgradeServiceUsername", upgradeServiceUsername).
                append("upgradeServiceTelephone", upgradeServiceTelephone).
                append("fromVersion", fromVersion).
                append("toVersion", toVersion).
                append("status", status).
                append("type", type).
                append("toEcsTypes", toEcsTypes).
                append("oldEcsTypes", oldEcsTypes).
                append("operation", operation).
                toString();
    }
}
