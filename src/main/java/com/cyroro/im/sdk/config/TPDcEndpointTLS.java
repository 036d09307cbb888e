/*
 * TLS variant of the shared host-and-port endpoint base. It gives value equality and hashing over
 * host and port, and a toString labeled with this class name.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.DcEndpointTLS;

public class TPDcEndpointTLS extends TPAbstractDcEndpoint implements DcEndpointTLS {

    public TPDcEndpointTLS(String host, Integer port) {
        super(host, port);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TPDcEndpointTLS{");
        sb.append("host='").append(getHost()).append('\'');
        sb.append(", port=").append(getPort());
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // After the getClass check, o is known to be a TPDcEndpointTLS, so this cast cannot fail.
        // A TLS and a plain endpoint with the same host and port are never equal.
        DcEndpointTLS that = (DcEndpointTLS) o;

        if (getHost() != null ? !getHost().equals(that.getHost()) : that.getHost() != null)
            return false;
        return getPort() != null ? getPort().equals(that.getPort()) : that.getPort() == null;

    }

    @Override
    public int hashCode() {
        // Combines host and port as 31*host hash plus port hash, with null counting as 0, which
        // matches equals.
        int result = getHost() != null ? getHost().hashCode() : 0;
        result = 31 * result + (getPort() != null ? getPort().hashCode() : 0);
        return result;
    }
}
