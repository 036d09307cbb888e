/*
 * Holds the settings a ContextBuilder collects. The fields are package-private, so the builder
 * writes them directly. Only the scheduler and clock provider can be read from outside the
 * package.
 */
package com.cyroro.im.java.sdk.protocol;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class ContextConfig {

    ScheduledExecutorService scheduler;

    int port = 2900;

    String appName;
    String appVersion;
    String deviceModel;
    String systemVersion;
    String language;
    String timezone;
    RealTimeClockProvider clockProvider;
    String host = "a0.awsstatic.com";
    String locale;

    List<Endpoint> endpoints = Collections.emptyList();
    List<EndpointType> endpointTypes = Collections.singletonList(EndpointType.SSL_TLS);
    EndpointsCache endpointsCache = new InMemoryEndpointsCache();

    /**
     * Package-private, so instances are created by ContextBuilder or other code in this package.
     */
    ContextConfig() {

    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    public RealTimeClockProvider getClockProvider() {
        return clockProvider;
    }
}
