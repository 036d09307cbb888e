/*
 * Measures the elapsed time between a start and a stop call for a category and name, and reports
 * it as a Google Analytics timing hit. Start times live in one static map keyed by TimingItem,
 * shared by all callers.
 */
package com.cyroro.im.util;

import android.os.SystemClock;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleTimingMeasureUtils {

    private static final HashMap<TimingItem, Long> startTimes = new HashMap<>();

    public static void startTiming(String category, String name) {
        TimingItem timingItem = new TimingItem(category, name, null);
        // elapsedRealtime is monotonic and unaffected by wall-clock changes; a repeated start for
        // an equal key overwrites the earlier time.
        startTimes.put(timingItem, SystemClock.elapsedRealtime());
    }

    public static void stopTiming(String category, String name, Tracker tracker) {
        TimingItem timingItem = new TimingItem(category, name, null);
        Long startTime = startTimes.get(timingItem);
        // No hit is sent unless startTiming stored an equal key; the entry stays after stopping,
        // so another stop measures from the same start.
        if (startTime != null) {
            long currentTime = SystemClock.elapsedRealtime();
            long timeSpent = currentTime - startTime;
            HitBuilders.TimingBuilder timingBuilder = new HitBuilders.TimingBuilder()
                    .setCategory(timingItem.first)
                    .setValue(timeSpent)
                    .setVariable(timingItem.second)
                    .setLabel(timingItem.third);
            tracker.send(timingBuilder.build());
        }
    }

}
