/*
 * WebSocket variant of the shared host-and-port endpoint base. Its equality and hashing use host
 * and port only, and its toString is labeled with this class name.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.DcEndpointWS;

public class TPDcEndpointWS  extends TPAbstractDcEndpoint implements DcEndpointWS  {
    public TPDcEndpointWS(String host, Integer port) {
        super(host, port);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TPDcEndpointWS{");
        sb.append("host='").append(getHost()).append('\'');
        sb.append(", port=").append(getPort());
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The getClass check has already made sure o is a TPDcEndpointWS, so the cast cannot fail,
        // and endpoints of other kinds never compare equal.
        DcEndpointWS that = (DcEndpointWS) o;

        if (getHost() != null ? !getHost().equals(that.getHost()) : that.getHost() != null)
            return false;
        return getPort() != null ? getPort().equals(that.getPort()) : that.getPort() == null;

    }

    @Override
    public int hashCode() {
        // Combines the same way as the other endpoint kinds: 31 times the host hash plus the port
        // hash, with null counting as 0.
        int result = getHost() != null ? getHost().hashCode() : 0;
        result = 31 * result + (getPort() != null ? getPort().hashCode() : 0);
        return result;
    }
}
