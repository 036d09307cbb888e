/*
 * Supplies the server time from TimeSynchronizer, which TypingProtocolImpl reads as milliseconds
 * when stamping typing requests.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.sdk.session.TimeSynchronizer;

public class TypingTimeProviderImpl implements TypingTimeProvider {

    private TimeSynchronizer timeSynchronizer;

    TypingTimeProviderImpl(TimeSynchronizer timeSynchronizer) {
        this.timeSynchronizer = timeSynchronizer;
    }


    @Override
    public long getCurrentTime() {
        return timeSynchronizer.getServerTime();
    }
}
