/*
 * Contract for counting taps, with a callback fired once enough taps arrive.
 */
package com.cyroro.im.settings.utils;

public interface TapAndTimeManager {

    void onTap();

    interface Callback{
        void onTapsReached();
    }
}
