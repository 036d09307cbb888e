/*
 * Endpoint contract giving a host string and a boxed port.
 */
package com.cyroro.im.model.config;

public interface DcEndpoint {

    String getHost();

    Integer getPort();
}
