package com.cyroro.im.java.sdk.protocol;

/**
 * Source of the current real time.
 */
public interface RealTimeClockProvider {

  long currentTime();
}
