/*
 * Supplies a clock that counts milliseconds since boot, including sleep, so changes to the wall
 * clock do not affect it.
 */
package com.cyroro.im.sdk.util;

import android.os.SystemClock;

import com.cyroro.im.java.sdk.protocol.RealTimeClockProvider;

public class SystemClockProvider implements RealTimeClockProvider {
    @Override
    public long currentTime() {
        return SystemClock.elapsedRealtime();
    }
}
