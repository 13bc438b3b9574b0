/*
 * Fluent configuration holder for the full RAM permission checker. newBuilder fills in the
 * defaults, and each chained mutator changes one setting and returns the same builder. build hands
 * the builder to the V2 or the older checker implementation, depending on v2AuthEngineEnabled. No
 * setter validates its input, so negative sizes, zero durations or null time units pass through
 * unchanged.
 */
package com.aliyun.ram;

import com.google.common.base.Ticker;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RamBuilder {
    /**
     * The constructor applies these defaults. Time values are read in seconds, the initial unit of
     * the matching TimeUnit fields, so a cache expiry of 900 is fifteen minutes and a connection
     * timeout of 3 is three seconds.
     */
    private static final int    DEFAULT_CAPACITY = 100;
    private static final int    DEFAULT_MAX_CAPACITY = 5000;
    private static final long   DEFAULT_CACHE_EXPIRE_TIME = 900;
    private static final long   DEFAULT_CACHE_REFRESH_TIME = 10;
    private static final long   DEFAULT_CONNECTION_TIMEOUT = 3;
    private static final int    DEFAULT_CONCURRENCY    = 8;
    private static final int    DEFAULT_MAX_CONNECTIONS = 100;

    /**
     * These fields are package-private, so code in com.aliyun.ram can read them directly as well
     * as through the getters.
     */
    String          ramUrl   = null;
    int             capacity;
    int             maxCapacity;
    long            cacheExpireTime;
    long            cacheRefreshTime;
    long            connectionTimeOut;
    int             concurrency;
    /**
     * Stays null unless ticker() is called.
     */
    Ticker          ticker       = null;
    int             maxConnections;
    List<String>    serviceNames;

    /**
     * Each duration is stored as a value plus its own unit, and its setter replaces both. For
     * example, cacheExpireTime(5, MINUTES) means five minutes whatever the previous unit was.
     */
    TimeUnit connectionTimeOutTimeUnit = TimeUnit.SECONDS;
    TimeUnit cacheExpireTimeUnit = TimeUnit.SECONDS;
    TimeUnit cacheRefreshTimeUnit = TimeUnit.SECONDS;

    boolean stsTokenExpirationCheckDisabled = false;
    boolean decisionReportEnabled = false;
    /**
     * Control policies, the V2 engine and sampling are on by default; decision reports and
     * request-level logging are off.
     */
    boolean controlPolicyEnabled = true;
    boolean v2AuthEngineEnabled = true;
    boolean authSamplingEnabled = true;
    boolean requestLevelLoggingEnabled = false;

    /**
     * The sampling interval defaults to 60 seconds.
     */
    long authSamplingIntervalTime = 60;
    TimeUnit authSamplingIntervalTimeUnit = TimeUnit.SECONDS;

    public int getConcurrency() {
        return concurrency;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public String getRamUrl() {
        return ramUrl;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public long getCacheRefreshTime() {
        return cacheRefreshTime;
    }

    public TimeUnit getConnectionTimeOutTimeUnit() {
        return connectionTimeOutTimeUnit;
    }

    public long getConnectionTimeOut() {
        return connectionTimeOut;
    }

    public List<String> getServiceNames() { return serviceNames; }

    public TimeUnit getCacheRefreshTimeUnit() { return cacheRefreshTimeUnit; }

    public TimeUnit getCacheExpireTimeUnit() { return cacheExpireTimeUnit; }

    public Ticker getTicker() {
        return ticker;
    }

    public boolean isStsTokenExpirationCheckDisabled() {
        return stsTokenExpirationCheckDisabled;
    }

    public boolean isControlPolicyEnabled() { return controlPolicyEnabled; }

    public long getAuthSamplingIntervalTime() {
        return authSamplingIntervalTime;
    }

    public TimeUnit getAuthSamplingIntervalTimeUnit() {
        return authSamplingIntervalTimeUnit;
    }

    /**
     * Package-private, so outside callers go through newBuilder. The feature flags and sampling
     * interval keep their field initialisers rather than being set here.
     */
    RamBuilder(String ramUrl, List<String> serviceNames) {
        this.ramUrl                  = ramUrl;
        this.capacity                = DEFAULT_CAPACITY;
        this.maxCapacity             = DEFAULT_MAX_CAPACITY;
        this.cacheExpireTime         = DEFAULT_CACHE_EXPIRE_TIME;
        this.cacheRefreshTime        = DEFAULT_CACHE_REFRESH_TIME;
        this.connectionTimeOut       = DEFAULT_CONNECTION_TIMEOUT;
        this.concurrency             = DEFAULT_CONCURRENCY;
        this.maxConnections          = DEFAULT_MAX_CONNECTIONS;
        this.serviceNames            = serviceNames;
    }


    public static RamBuilder newBuilder(String ramUrl, List<String> serviceNames) {
        return new RamBuilder(ramUrl, serviceNames);
    }

    // stsUrl is ignored; same as newBuilder(ramUrl, serviceNames)
    public static RamBuilder newBuilder(String ramUrl, String stsUrl, List<String> serviceNames) {
        return new RamBuilder(ramUrl, serviceNames);
    }

    public RamBuilder capacity(int capacity) {
        this.capacity = capacity;
        return this;
    }

    public RamBuilder maxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
        return this;
    }

    public RamBuilder cacheExpireTime(long cacheExpireTime, TimeUnit timeUnit) {
        this.cacheExpireTime = cacheExpireTime;
        this.cacheExpireTimeUnit = timeUnit;
        return this;
    }

    public RamBuilder cacheRefreshTime(long cacheRefreshTime, TimeUnit timeUnit) {
        this.cacheRefreshTime = cacheRefreshTime;
        this.cacheRefreshTimeUnit = timeUnit;
        return this;
    }

    public RamBuilder connectionTimeOut(long connectionTimeOut, TimeUnit timeUnit) {
        this.connectionTimeOut = connectionTimeOut;
        this.connectionTimeOutTimeUnit = timeUnit;
        return this;
    }

    public RamBuilder concurrency(int concurrency) {
        this.concurrency = concurrency;
        return this;
    }

    public RamBuilder maxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    public RamBuilder ticker(Ticker ticker) {
        this.ticker = ticker;
        return this;
    }

    /**
     * Passing true turns the expiration check off; the flag starts false.
     */
    public RamBuilder disableSTSTokenExpirationCheck(boolean disabled) {
        this.stsTokenExpirationCheckDisabled = disabled;
        return this;
    }

    public RamBuilder withControlPolicyEnabled(boolean enabled) {
        this.controlPolicyEnabled = enabled;
        return this;
    }

    public boolean isDecisionReportEnabled() {
        return decisionReportEnabled;
    }

    public RamBuilder withDecisionReportEnabled(boolean enabled) {
        this.decisionReportEnabled = enabled;
        return this;
    }

    public boolean isV2AuthEngineEnabled() {
        return v2AuthEngineEnabled;
    }

    public RamBuilder withV2AuthEngineEnabled(boolean v2AuthEngineEnabled) {
        this.v2AuthEngineEnabled = v2AuthEngineEnabled;
        return this;
    }

    public boolean isAuthSamplingEnabled() {
        return authSamplingEnabled;
    }

    public RamBuilder withAuthSamplingEnabled(boolean authSamplingEnabled) {
        this.authSamplingEnabled = authSamplingEnabled;
        return this;
    }

    public boolean isRequestLevelLoggingEnabled() {
        return requestLevelLoggingEnabled;
    }

    public RamBuilder withRequestLevelLoggingEnabled(boolean requestLevelLoggingEnabled) {
        this.requestLevelLoggingEnabled = requestLevelLoggingEnabled;
        return this;
    }

    public RamBuilder authSamplingIntervalTime(long authSamplingIntervalTime, TimeUnit unit) {
        this.authSamplingIntervalTime = authSamplingIntervalTime;
        this.authSamplingIntervalTimeUnit = unit;
        return this;
    }

    /**
     * Each call creates a new checker from the builder's current settings, and the checker
     * receives this builder itself. With the default flags, the V2 implementation is chosen.
     */
    public RamAuthChecker build(){
        if (isV2AuthEngineEnabled()) {
            return RamAuthCheckerImplProV2.create(this);
        }
        return new RamAuthCheckerImplPro(this);
    }
}
