/*
 * Collects the attributes of one RAM authorization request and turns them into a flat string map
 * of condition keys. Callers set the action, resource, source IP, secure-transport flag and MFA
 * flag through the setters, and may add extra conditions with putOtherCondition. asMap then checks
 * the five fields and writes them, plus a current UTC timestamp, into the shared authRequestMap.
 * It returns that same map instance.
 */
package com.aliyun.ram;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class RamAuthRequest {

    private static final String ACTION_KEY = "Action";
    private static final String RESOURCE_KEY = "Resource";
    private static final String SOURCE_IP_KEY = "acs:SourceIp";
    private static final String SECURE_TRANSPORT_KEY = "acs:SecureTransport";
    private static final String CURRENT_TIME_KEY = "acs:CurrentTime";
    private static final String MFA_PRESENT_KEY = "acs:MFAPresent";
    String action;

    String resource;
    String sourceIp;
    Boolean isSecureTransport;
    // 多因素鉴权标记
    Boolean isMFAPresent;


    /**
     * putOtherCondition and asMap both write into this map, and the getter exposes it. asMap
     * writes last, so its six fixed keys overwrite any extra condition stored under the same key.
     */
    Map<String, String> authRequestMap = new HashMap<String, String>();

    private static String getUTCdatetimeAsString() {
        // The pattern has seconds precision and a literal Z, which is correct because the zone is
        // set to UTC below.
        final String DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }


    /**
     * A null key or value throws NullPointerException before the map is touched. A repeated key
     * replaces the earlier value.
     */
    public void putOtherCondition(String key, String value) {
        checkNotNull(key);
        checkNotNull(value);

        authRequestMap.put(key, value);
    }

    private void checkNotNull(Object o) throws NullPointerException {
        if (o == null) {
            throw new NullPointerException();
        }
    }

    /**
     * All five checks run before any put, so a missing field throws a message-less
     * NullPointerException and leaves the map unchanged. Each call stamps acs:CurrentTime again,
     * and the two Booleans are stored as "true" or "false".
     */
    public Map<String, String> asMap() {
        checkNotNull(action);
        checkNotNull(resource);
        checkNotNull(sourceIp);
        checkNotNull(isMFAPresent);
        checkNotNull(isSecureTransport);

        authRequestMap.put(ACTION_KEY, action);
        authRequestMap.put(RESOURCE_KEY, resource);
        authRequestMap.put(SOURCE_IP_KEY, sourceIp);
        authRequestMap.put(SECURE_TRANSPORT_KEY, isSecureTransport.toString());
        authRequestMap.put(MFA_PRESENT_KEY, isMFAPresent.toString());
        authRequestMap.put(CURRENT_TIME_KEY, getUTCdatetimeAsString());

        return authRequestMap;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getSourceIp() {
        return sourceIp;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public Boolean getSecureTransport() {
        return isSecureTransport;
    }

    public void setSecureTransport(Boolean secureTransport) {
        isSecureTransport = secureTransport;
    }

    public Boolean getMFAPresent() {
        return isMFAPresent;
    }

    public void setMFAPresent(Boolean MFAPresent) {
        isMFAPresent = MFAPresent;
    }

    public Map<String, String> getAuthRequestMap() {
        return authRequestMap;
    }

    /**
     * Later putOtherCondition and asMap calls write into the map given here.
     */
    public void setAuthRequestMap(Map<String, String> authRequestMap) {
        this.authRequestMap = authRequestMap;
    }
}
