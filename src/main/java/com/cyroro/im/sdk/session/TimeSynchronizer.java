/*
 * Exposes one method that returns the server's time as a long.
 */
package com.cyroro.im.sdk.session;

public interface TimeSynchronizer {

    long getServerTime();

}
