/*
 * DcEndpoint subtype adding no members; only its type distinguishes it.
 */
package com.cyroro.im.model.config;

public interface DcEndpointTLS extends DcEndpoint {}
