/*
 * Holds the serverless feature settings as one process-wide instance, reached through getIns() and
 * replaced whole by updateDynamicConf from a JSON string. A new instance is parsed and validated
 * by check, and only then published through the volatile field, so each getIns() call returns
 * either the old or the new settings as a unit. The query methods combine the global switch, the
 * per-region maps and the international flag to decide whether the service is available and which
 * image version a region uses.
 */
package com.alibaba.kafka.open.util;

import com.alibaba.kafka.open.dataobject.ServerlessConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;

public class ServerlessEnvMgr {

    static final private Logger log = OnsLoggerUtil.ONS_REST_LOGGER;

    /**
     * Replaced, not mutated, on each accepted update; volatile makes the new reference visible to
     * other threads, while callers that keep an old reference keep reading the settings they
     * fetched.
     */
    static volatile ServerlessEnvMgr ins = new ServerlessEnvMgr();

    // 相关配置
    private boolean enableService = false; // 总开关
    private boolean enableIntl = false; // 国际化开关
    private boolean enableCompress = false; // 压缩开关
    private String latestImageVersion = "latest";
    private int pushDotGroupSize = 10;
    private int pushDotIntevalS = 300;
    private int ioPushStep = 10;
    private int diskPushStep = 100;
    private int diskPushMin = 500;
    private ServerlessConfig defaultConf = ServerlessConfig.newConf();
    /**
     * Regions missing from this map count as disabled, because isEnableServiceByRegion reads a
     * missing key as false.
     */
    private Map<String, Boolean> regionSwitch = new HashMap<>();
    /**
     * Per-region override of latestImageVersion; a region without an entry gets
     * latestImageVersion.
     */
    private Map<String, String> regionImageVersion = new HashMap<>();
    /**
     * Compared by exact equality in isForceTestInstance; if set to null, the check is true only
     * for a null instance id.
     */
    private String forceTestInstance = "alikafka_serverless_public_cn-7e22j8xjm001";

    /**
     * Private, so outside code goes through getIns(); instances come only from the static
     * initializer and from the JSON parse in updateDynamicConf.
     */
    private ServerlessEnvMgr() {
    }

    public static ServerlessEnvMgr getIns() {
        return ins;
    }

    public static void updateDynamicConf(String conf) {
        try {
            log.info("will load ServerlessConf conf, conf={}", conf);
            ServerlessEnvMgr newConf = JsonSerializable.parseObject(conf, ServerlessEnvMgr.class);
            // A null parse result or a failed check leaves the current instance in place; parse
            // exceptions are caught below and logged at info level, which also keeps the old
            // settings.
            if (newConf == null || !check(newConf)) return;
            ins = newConf;
        } catch (Exception e) {
            log.info("load ServerlessConf conf fail, conf={}", conf, e);
        }
    }

    private static boolean check(ServerlessEnvMgr conf) {
        // With the service off, a null regionSwitch is accepted, because isEnableServiceByRegion
        // stops at isEnableService() before it reads the map.
        if (!conf.enableService) return true; // 关闭不检查
        // With the service on, a missing regionSwitch is reported through NotifyUtil and the whole
        // update is rejected.
        if (conf.getRegionSwitch() == null) {
            NotifyUtil.notifyErrorMsg("serverless_", "regionSwitch miss");
            return false;
        }
        return true;
    }

    /**
     * True only when all three gates pass: the global switch is on, the region maps to true, and
     * for international requests enableIntl is on. Example: with regionSwitch {cn-a:true} and
     * enableIntl false, (cn-a,false) gives true, (cn-a,true) gives false and (cn-b,false) gives
     * false.
     */
    public boolean isEnableServiceByRegion(String regionId, boolean isIntl) {
        return isEnableService()
            && regionSwitch.getOrDefault(regionId, false)
            && (!isIntl || enableIntl); // 如果是海外不开放，忽略开关
    }

    public boolean isEnableService() {
        // Logs a warning on every call while disabled, so each check writes its own log line.
        if (!enableService) log.warn("serverless is closed");
        return enableService;
    }

    public String getImageVersion(String regionId) {
        return regionImageVersion.getOrDefault(regionId, latestImageVersion);
    }

    public boolean isForceTestInstance(String instanceId) {
        return Objects.equals(forceTestInstance, instanceId);
    }

    public boolean isEnableIntl() {
        return enableIntl;
    }

    public boolean isEnableCompress() {
        return enableCompress;
    }

    public String getLatestImageVersion() {
        return latestImageVersion;
    }

    public int getPushDotGroupSize() {
        return pushDotGroupSize;
    }

    public int getPushDotIntevalS() {
        return pushDotIntevalS;
    }

    public int getIoPushStep() {
        return ioPushStep;
    }

    public int getDiskPushStep() {
        return diskPushStep;
    }

    public int getDiskPushMin() {
        return diskPushMin;
    }

    public ServerlessConfig getDefaultConf() {
        return defaultConf;
    }

    /**
     * Returns the live map held by this instance, so changes made through it alter the published
     * settings directly.
     */
    public Map<String, Boolean> getRegionSwitch() {
        return regionSwitch;
    }

    public Map<String, String> getRegionImageVersion() {
        return regionImageVersion;
    }

    public String getForceTestInstance() {
        return forceTestInstance;
    }

    public void setEnableService(boolean enableService) {
        this.enableService = enableService;
    }

    public void setEnableIntl(boolean enableIntl) {
        this.enableIntl = enableIntl;
    }

    public void setEnableCompress(boolean enableCompress) {
        this.enableCompress = enableCompress;
    }

    public void setLatestImageVersion(String latestImageVersion) {
        this.latestImageVersion = latestImageVersion;
    }

    public void setPushDotGroupSize(int pushDotGroupSize) {
        this.pushDotGroupSize = pushDotGroupSize;
    }

    public void setPushDotIntevalS(int pushDotIntevalS) {
        this.pushDotIntevalS = pushDotIntevalS;
    }

    public void setIoPushStep(int ioPushStep) {
        this.ioPushStep = ioPushStep;
    }

    public void setDiskPushStep(int diskPushStep) {
        this.diskPushStep = diskPushStep;
    }

    public void setDiskPushMin(int diskPushMin) {
        this.diskPushMin = diskPushMin;
    }

    public void setDefaultConf(ServerlessConfig defaultConf) {
        this.defaultConf = defaultConf;
    }

    public void setRegionSwitch(Map<String, Boolean> regionSwitch) {
        this.regionSwitch = regionSwitch;
    }

    public void setRegionImageVersion(Map<String, String> regionImageVersion) {
        this.regionImageVersion = regionImageVersion;
    }

    public void setForceTestInstance(String forceTestInstance) {
        this.forceTestInstance = forceTestInstance;
    }
}
