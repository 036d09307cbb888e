/*
 * Names the two transports an endpoint can use, plain TCP or SSL/TLS, as assigned when network
 * configuration is parsed.
 */
package com.cyroro.im.java.sdk.protocol;

public enum EndpointType {
    TCP, SSL_TLS
}
