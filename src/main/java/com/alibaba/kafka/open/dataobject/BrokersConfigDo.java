/*
 * Holds a map of Integer keys to Long values plus a version string, with plain accessors, and
 * prints itself as JSON through fastjson in toString.
 */
package com.alibaba.kafka.open.dataobject;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class BrokersConfigDo {

    /**
     * read only status
     */
    private Map<Integer, Long> readOnlyStatus = new HashMap<>(3);

    /**
     * version
     */
    private String zkVersion;

    public Map<Integer, Long> getReadOnlyStatus() {
        return readOnlyStatus;
    }

    /**
     * Replaces the whole map, so a null passed here makes the getter return null.
     */
    public void setReadOnlyStatus(Map<Integer, Long> readOnlyStatus) {
        this.readOnlyStatus = readOnlyStatus;
    }

    public String getZkVersion() {
        return zkVersion;
    }

    public void setZkVersion(String zkVersion) {
        this.zkVersion = zkVersion;
    }

    /**
     * fastjson builds the output from the getters; by default a null zkVersion is left out of the
     * text.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
