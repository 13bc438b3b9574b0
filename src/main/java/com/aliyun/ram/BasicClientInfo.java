package com.aliyun.ram;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.UUID;

/**
 * Who this SDK instance is, as it tells the RAM slave: a random instance id, the SDK release, the
 * host's name and address and the services it checks for.
 */
public class BasicClientInfo {
    private final String instanceId = UUID.randomUUID().toString();
    private final String sdkRelease = Version.getSdkRelease();
    private final String hostName;
    private final String hostIp;
    private final List<String> serviceNames;

    public BasicClientInfo(List<String> serviceNames) {
        this.serviceNames = serviceNames;
        String name = "unknown";
        String ip = "unknown";
        try {
            InetAddress localHost = InetAddress.getLocalHost();
            name = localHost.getHostName();
            ip = localHost.getHostAddress();
        } catch (UnknownHostException e) {
            // A host without a resolvable name still reports, as "unknown".
        }
        this.hostName = name;
        this.hostIp = ip;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getSdkRelease() {
        return sdkRelease;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostIp() {
        return hostIp;
    }

    public List<String> getServiceNames() {
        return serviceNames;
    }
}
