/*
 * Holds one metric reading as five text columns, with plain getters and setters and a toString
 * that quotes each column.
 */
package com.alibaba.kafka.common.dataobject;

/**
 * One row of the health checker's metric table. Every column is kept as text; a column missing
 * from the row is the empty string.
 */
public class MetricInfoDO {
    private String objectName;
    private String attributeName;
    /**
     * The value stays a string, so a caller that needs a number must parse it and must also handle
     * the empty string given for a missing column.
     */
    private String value;
    /**
     * The error code and message sit in the same row as the value, each one read and written on
     * its own.
     */
    private String errorCode;
    private String errorMsg;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // A null column prints as 'null' in quotes, which looks the same as the text null, while
        // an empty column prints as ''.
        return "MetricInfoDO{" +
                "objectName='" + objectName + '\'' +
                ", attributeName='" + attributeName + '\'' +
                ", value='" + value + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
