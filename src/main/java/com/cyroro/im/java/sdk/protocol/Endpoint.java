/*
 * Holds one immutable server address: data-center id, transport type, host and port. The id has no
 * getter and appears only in toString, and equality is the default object identity.
 */
package com.cyroro.im.java.sdk.protocol;

public class Endpoint {
    private final int dcId;
    private final EndpointType type;
    private final String host;
    private final int port;

    public Endpoint(int dcId, EndpointType type, String host, int port) {
        this.dcId = dcId;
        this.type = type;
        this.host = host;
        this.port = port;
    }

    public EndpointType getType() {
        return type;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return "Endpoint(" + dcId + ", " + type + ", " + host + ", " + port + ')';
    }
}
