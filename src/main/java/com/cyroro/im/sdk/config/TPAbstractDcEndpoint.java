/*
 * Immutable host and port pair implementing DcEndpoint; the boxed port may be null, and equality
 * is by identity because equals is not overridden.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.DcEndpoint;

public class TPAbstractDcEndpoint implements DcEndpoint {
    private final String host;
    private final Integer port;

    public TPAbstractDcEndpoint(String host, Integer port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public Integer getPort() {
        return port;
    }
}
