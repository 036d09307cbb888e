/*
 * Collects client and connection settings into a ContextConfig through chained setters, then hands
 * that config to a subclass's createContext to produce the MTContext. Each setter overwrites one
 * field and returns this. Fields that are never set keep ContextConfig's defaults.
 */
package com.cyroro.im.java.sdk.protocol;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public abstract class ContextBuilder {
    /**
     * The same config object is passed to every createContext call; build does not create a new
     * one.
     */
    private ContextConfig config = new ContextConfig();

    protected ContextBuilder() {
    }

    public ContextBuilder setPort(int port) {
        this.config.port = port;
        return this;
    }

    public ContextBuilder setScheduler(ScheduledExecutorService scheduler) {
        this.config.scheduler = scheduler;
        return this;
    }

    public ContextBuilder setAppName(String appName) {
        this.config.appName = appName;
        return this;
    }

    public ContextBuilder setAppVersion(String appVersion) {
        this.config.appVersion = appVersion;
        return this;
    }

    public ContextBuilder setDeviceModel(String deviceModel) {
        this.config.deviceModel = deviceModel;
        return this;
    }

    public ContextBuilder setSystemVersion(String systemVersion) {
        this.config.systemVersion = systemVersion;
        return this;
    }

    public ContextBuilder setLanguage(String language) {
        this.config.language = language;
        return this;
    }

    public ContextBuilder setTimezone(String timezone) {
        this.config.timezone = timezone;
        return this;
    }

    public ContextBuilder setHost(String host) {
        this.config.host = host;
        return this;
    }

    public ContextBuilder setLocale(String locale) {
        this.config.locale = locale;
        return this;
    }

    public ContextBuilder setClockProvider(RealTimeClockProvider provider) {
        this.config.clockProvider = provider;
        return this;
    }

    /**
     * Replaces the empty default; the list is stored as given, not copied here.
     */
    public ContextBuilder setEndpoints(List<Endpoint> endpoints) {
        this.config.endpoints = endpoints;
        return this;
    }

    /**
     * Replaces the default single-entry list holding SSL_TLS.
     */
    public ContextBuilder setEndpointTypes(List<EndpointType> endpointTypes) {
        this.config.endpointTypes = endpointTypes;
        return this;
    }

    /**
     * Replaces the InMemoryEndpointsCache created by default.
     */
    public ContextBuilder setEndpointsCache(EndpointsCache cache) {
        this.config.endpointsCache = cache;
        return this;
    }

    public MTContext build() {
        return this.createContext(this.config);
    }

    /**
     * Subclasses turn the collected config into a concrete context; it is called once per build.
     */
    protected abstract MTContext createContext(ContextConfig config);
}
