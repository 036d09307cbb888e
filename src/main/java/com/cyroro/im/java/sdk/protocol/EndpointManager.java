/*
 * Defines access to the current endpoint list, a request to refresh it, and listeners told of each
 * refresh's success or failure; FRESHNESS_PERIOD is one minute in milliseconds.
 */
package com.cyroro.im.java.sdk.protocol;

import java.util.concurrent.TimeUnit;

public interface EndpointManager {
    long FRESHNESS_PERIOD = TimeUnit.MINUTES.toMillis(1);

    Endpoints getEndpoints();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void update();

    interface Listener {
        void onEndpointsUpdated(Endpoints endpoints);

        void onUpdateFailed(Exception error);
    }
}
