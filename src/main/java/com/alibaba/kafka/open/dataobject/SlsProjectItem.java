/*
 * Describes where to reach one log-service store: region, project, logstore, which account to use
 * and an optional endpoint host. The two factories leave the host unset, and getHost then derives
 * a public endpoint from the region.
 */
package com.alibaba.kafka.open.dataobject;

import java.beans.ConstructorProperties;

public class SlsProjectItem {
    private String slsRegionId;
    private String project;
    private String logstore;
    private Account account;
    private String host;


    /**
     * Builds a full location with no explicit host, so getHost falls back to the region-based
     * endpoint.
     */
    public static SlsProjectItem of(String slsRegionId, String project, String logstore, Account account) {
        return new SlsProjectItem(slsRegionId, project, logstore, account, null);
    }

    /**
     * Only region and account are set, and project and logstore stay null for callers that need
     * just the endpoint and credentials.
     */
    public static SlsProjectItem of(String slsRegionId, Account account){
        return new SlsProjectItem(slsRegionId, null, null, account, null);
    }

    public String getSlsRegionId() {
        return slsRegionId;
    }

    public void setSlsRegionId(String slsRegionId) {
        this.slsRegionId = slsRegionId;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getLogstore() {
        return logstore;
    }

    public void setLogstore(String logstore) {
        this.logstore = logstore;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * With no host set, the endpoint is derived from the region: "cn-hangzhou" gives
     * "cn-hangzhou.log.aliyuncs.com". An unset region gives "null.log.aliyuncs.com".
     */
    public String getHost() {
        if (null == host) {
            return this.slsRegionId + ".log.aliyuncs.com";
        }
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * ConstructorProperties names the parameters in order, so bean-aware libraries can map
     * properties onto this constructor when building instances.
     */
    @ConstructorProperties({"slsRegionId", "project", "logstore", "account", "host"})
    public SlsProjectItem(String slsRegionId, String project, String logstore, Account account, String host) {
        this.slsRegionId = slsRegionId;
        this.project = project;
        this.logstore = logstore;
        this.account = account;
        this.host = host;
    }

    /**
     * Chooses the account to use for the store; the constants are lowercase, so valueOf needs the
     * exact lowercase text.
     */
    public enum Account {
        kafka,
        sls,
        test;
    }
}
