/*
 * Declares which endpoint types are supported; the shared constant lists only TCP.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.EndpointType;

import java.util.Collections;
import java.util.List;

public interface MTEndpointsSupportManager {

    /**
     * Interface fields are implicitly public static final, and this singleton list cannot be
     * modified.
     */
    List<EndpointType> supportedTypes = Collections.singletonList(EndpointType.TCP);

    List<EndpointType> getSupportedTypes();

    boolean isSupported(EndpointType endpointType);

}
