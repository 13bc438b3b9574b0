package com.alibaba.kafka.open.constant;

import com.alibaba.kafka.open.util.OnsLoggerUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * ZooKeeper addresses of instances.
 */
public class ZK {

    private static final Logger log = OnsLoggerUtil.ONS_REST_LOGGER;

    /**
     * Turns a connect string that names the ZooKeeper servers by their VIP host names into their
     * direct IPv4 addresses, keeping ports and chroot: "zk.example:2181/kafka" may give
     * "192.0.2.1:2181,192.0.2.2:2181/kafka". Entries that are already addresses, or whose name
     * does not resolve, stay as they are. Null or blank input is returned unchanged.
     */
    public static String zkVip2Direct(String zk, String regionId) {
        if (StringUtils.isBlank(zk)) {
            return zk;
        }
        int slash = zk.indexOf('/');
        String servers = slash < 0 ? zk : zk.substring(0, slash);
        String chroot = slash < 0 ? "" : zk.substring(slash);

        Set<String> direct = new LinkedHashSet<>();
        for (String server : servers.split(",")) {
            int colon = server.lastIndexOf(':');
            String host = (colon < 0 ? server : server.substring(0, colon)).trim();
            String port = colon < 0 ? "" : server.substring(colon);
            Set<String> addresses = new LinkedHashSet<>();
            try {
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    if (address instanceof Inet4Address) {
                        addresses.add(address.getHostAddress() + port);
                    }
                }
            } catch (UnknownHostException e) {
                log.warn("zk host {} of region {} does not resolve", host, regionId);
            }
            if (addresses.isEmpty()) {
                addresses.add(server.trim());
            }
            direct.addAll(addresses);
        }
        return String.join(",", direct) + chroot;
    }
}
