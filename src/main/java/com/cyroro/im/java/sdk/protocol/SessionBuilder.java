/*
 * Collects session settings into one SessionConfig through chained with-calls, then hands that
 * config to a subclass's createSession when build runs.
 */
package com.cyroro.im.java.sdk.protocol;

import java.util.concurrent.ScheduledExecutorService;

public abstract class SessionBuilder {
    private final SessionConfig config = new SessionConfig();

    /**
     * The executor defaults to the context's scheduler; a later withExecutor call replaces it.
     */
    protected SessionBuilder(final MTContext context) {
        config.context = context;
        config.executor = context.getScheduler();
    }

    public SessionBuilder withAuthData(final AuthData authData) {
        config.authData = authData;
        return this;
    }

    public SessionBuilder withExecutor(final ScheduledExecutorService executor) {
        this.config.executor = executor;
        return this;
    }

    public SessionBuilder withSessionPrefix(final String sessionPrefix) {
        config.sessionPrefix = sessionPrefix;
        return this;
    }

    /**
     * Every build passes the same config object to createSession, not a new one.
     */
    public Session build() {
        return createSession(config);
    }

    protected abstract Session createSession(final SessionConfig config);
}
