/*
 * Holds session settings with preset defaults; fields are package-private and the class has no
 * setters, so only code in this package, such as SessionBuilder, can change them.
 */
package com.cyroro.im.java.sdk.protocol;

import java.util.concurrent.ScheduledExecutorService;

public class SessionConfig {
    /**
     * Context, auth data and executor stay null until set; SessionBuilder fills context and
     * executor in its constructor, while auth data stays null unless withAuthData is called.
     */
    MTContext context;
    AuthData authData;
    ScheduledExecutorService executor;
    /**
     * SessionBuilder changes none of these defaults except the session prefix.
     */
    int maxRetries = 2;
    long ackTimeout = 30000;
    long sessionTimeout = 120000;
    long pingInterval = 30000;
    long pingTimeout = 30000;
    int windowSize = 10;
    long reconnectDelay = 5000;
    long reconnectMaxDelay = 15000;
    long idleTimeout = 60000;
    int maxConnections = 1;
    boolean compressed = false;
    String sessionPrefix = "SES";

    /**
     * Package-private, so code outside this package cannot create a config directly.
     */
    SessionConfig() {
    }

    public MTContext getContext() {
        return context;
    }

    public AuthData getAuthData() {
        return authData;
    }

    public ScheduledExecutorService getExecutor() {
        return executor;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public long getAckTimeout() {
        return ackTimeout;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }

    public long getPingInterval() {
        return pingInterval;
    }

    public long getPingTimeout() {
        return pingTimeout;
    }

    public int getWindowSize() {
        return windowSize;
    }

    public long getReconnectDelay() {
        return reconnectDelay;
    }

    public long getReconnectMaxDelay() {
        return reconnectMaxDelay;
    }

    public long getIdleTimeout() {
        return idleTimeout;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public String getSessionPrefix() {
        return sessionPrefix;
    }
}
