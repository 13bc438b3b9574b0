/*
 * Minimal configuration for the lite permission checker: a RAM URL, a connection timeout, a
 * connection limit and one STS token flag. Unlike RamBuilder, its setters return void, so each
 * setting is applied with a separate call before build. build then creates a
 * RamAuthCheckerImplLite from this builder.
 */
package com.aliyun.ram;

public final class RamBuilderLite {
    /**
     * The timeout is kept in milliseconds with no separate unit field, so 3000 means three
     * seconds.
     */
    private static final int    DEFAULT_CONNECTION_TIMEOUT_MSEC = 3000;
    private static final int    DEFAULT_MAX_CONNECTIONS = 10;

    private String ramUrl = null;
    private int connectionTimeOut;
    private int maxConnections;
    /**
     * Package-private and false by default, so STS token verification stays on unless
     * setStsTokenVerificationDisabled(true) is called.
     */
    boolean stsTokenVerificationDisabled = false;

    /**
     * Private, so instances come only from newRamBuilderLite, which starts with ten connections
     * and the 3000 ms timeout.
     */
    private RamBuilderLite(String ramUrl) {
        this.ramUrl                  = ramUrl;
        this.maxConnections          = DEFAULT_MAX_CONNECTIONS;
        this.connectionTimeOut       = DEFAULT_CONNECTION_TIMEOUT_MSEC;
    }

    public String getRamUrl() {
        return ramUrl;
    }

    public void setRamUrl(String ramUrl) {
        this.ramUrl = ramUrl;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }

    public void setConnectionTimeOut(int connectionTimeOut) {
        this.connectionTimeOut = connectionTimeOut;
    }

    public static RamBuilderLite newRamBuilderLite(String ramUrl) {
        return new RamBuilderLite(ramUrl);
    }

    public RamAuthChecker build(){
        return new RamAuthCheckerImplLite(this);
    }

    public boolean isStsTokenVerificationDisabled() {
        return stsTokenVerificationDisabled;
    }

    public void setStsTokenVerificationDisabled(boolean stsTokenVerificationDisabled) {
        this.stsTokenVerificationDisabled = stsTokenVerificationDisabled;
    }
}
