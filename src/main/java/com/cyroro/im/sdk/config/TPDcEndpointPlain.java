/*
 * Plain variant of the shared host-and-port endpoint base. It adds value equality, hashing and a
 * labeled toString built from the inherited getters.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.DcEndpointPlain;

public class TPDcEndpointPlain extends TPAbstractDcEndpoint implements DcEndpointPlain {
    public TPDcEndpointPlain(String host, Integer port) {
        super(host, port);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TPDcEndpointPlain{");
        sb.append("host='").append(getHost()).append('\'');
        sb.append(", port=").append(getPort());
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // After the getClass check, o is known to be a TPDcEndpointPlain, so this cast to the
        // interface cannot fail.
        DcEndpointPlain that = (DcEndpointPlain) o;

        // A null host matches only a null host. Otherwise String.equals decides, and the port is
        // compared the same way.
        if (getHost() != null ? !getHost().equals(that.getHost()) : that.getHost() != null)
            return false;
        return getPort() != null ? getPort().equals(that.getPort()) : that.getPort() == null;

    }

    @Override
    public int hashCode() {
        // With host null and port 443, the result is 31*0+443=443.
        int result = getHost() != null ? getHost().hashCode() : 0;
        result = 31 * result + (getPort() != null ? getPort().hashCode() : 0);
        return result;
    }
}
