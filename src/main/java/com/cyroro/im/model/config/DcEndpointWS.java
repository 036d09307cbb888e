/*
 * DcEndpoint subtype with no added members, distinguished by type alone.
 */
package com.cyroro.im.model.config;

public interface DcEndpointWS extends DcEndpoint {}
