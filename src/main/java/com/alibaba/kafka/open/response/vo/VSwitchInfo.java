/*
 * Pairs a vSwitch id with its zone through plain getters and setters.
 */
package com.alibaba.kafka.open.response.vo;

public class VSwitchInfo {

    private String vSwitchId;

    private String zone;

    /**
     * The lowercase v after get keeps the field name as written, so bean mappers see the property
     * vSwitchId.
     */
    public String getvSwitchId() {
        return vSwitchId;
    }

    public void setvSwitchId(String vSwitchId) {
        this.vSwitchId = vSwitchId;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
