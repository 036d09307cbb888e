/*
 * Supplies call timing from the time synchronizer's server time, logging each reading at verbose
 * level before returning it unchanged.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.session.TimeSynchronizer;

public class CallTimeProviderImpl implements CallTimeProvider {

    private final TimeSynchronizer timeSynchronizer;

    public CallTimeProviderImpl(TimeSynchronizer timeSynchronizer) {
        this.timeSynchronizer = timeSynchronizer;
    }

    @Override
    public long getCurrentTime() {
        final long now = timeSynchronizer.getServerTime();
        TPLog.verbose("Calls-TimeProvider", "[now] result: %s", now);
        return now;
    }
}
