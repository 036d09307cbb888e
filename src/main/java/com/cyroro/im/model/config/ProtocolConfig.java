/*
 * Protocol configuration marker interface with an empty body.
 */
package com.cyroro.im.model.config;

public interface ProtocolConfig {
}
