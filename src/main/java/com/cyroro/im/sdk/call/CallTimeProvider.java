package com.cyroro.im.sdk.call;

/**
 * Clock used by call code, kept separate from the device clock.
 */
public interface CallTimeProvider {

    /**
     * Current time as given by the time synchronizer.
     */
    long getCurrentTime();
}
