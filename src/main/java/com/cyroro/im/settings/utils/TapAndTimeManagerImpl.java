/*
 * Counts taps in a window timed in whole seconds from its first tap, and calls the callback when
 * enough taps land inside it; tapCount and windowStart persist across onTap calls.
 */
package com.cyroro.im.settings.utils;

import com.cyroro.im.log.TPLog;

import java.util.concurrent.TimeUnit;

public class TapAndTimeManagerImpl implements TapAndTimeManager {

    private static final String TAG = "TapAndTimeManager";


    private final int maxTaps;
    private final int maxIntervalSeconds;

    private final Callback callback;

    private int tapCount = 0;
    private long windowStart = 0;

    public TapAndTimeManagerImpl(int maxTaps,
                                 int maxIntervalSeconds,
                                 Callback callback) {

        this.maxTaps = maxTaps;
        this.maxIntervalSeconds = maxIntervalSeconds;
        this.callback = callback;
    }

    @Override
    public void onTap(){
        long currentInterval = currentTimeSeconds() - windowStart;

        if(tapCount > maxTaps || currentInterval > maxIntervalSeconds){
            tapCount = 0;
            windowStart = currentTimeSeconds();
            currentInterval = currentTimeSeconds() - windowStart;
        }
        TPLog.debug(TAG, "[process] amountTap=%s, currentInterval=%s", tapCount, currentInterval);
        // The count is checked before the increment, so with maxTaps 5 the sixth tap within the
        // window fires the callback; the next tap sees 6 > 5 and restarts the window.
        if(tapCount == maxTaps && currentInterval <= maxIntervalSeconds){
            callback.onTapsReached();
        }

        tapCount++;
    }

    private long currentTimeSeconds(){
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

}
