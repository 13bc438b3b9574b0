/*
 * Stand-in for a host and port pair that the public kafka-clients lacks. Equal host and port make
 * equal pairs, so it works as a map key.
 */
package org.apache.kafka.common;

import java.util.Objects;

public class HostAndPort {

    private final String host;
    private final int port;

    public HostAndPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HostAndPort)) {
            return false;
        }
        HostAndPort other = (HostAndPort) o;
        return port == other.port && Objects.equals(host, other.host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port);
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
