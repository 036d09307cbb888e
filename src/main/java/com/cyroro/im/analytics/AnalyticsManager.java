package com.cyroro.im.analytics;

import android.content.Context;

import com.cyroro.im.app.TPApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends events through the application's Google Analytics tracker. Without a TPApplication (or
 * without a tracker) nothing is sent.
 */
public class AnalyticsManager {

    private final Context context;

    public AnalyticsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void sendEvent(String category, String action) {
        if (context instanceof TPApplication) {
            Tracker tracker = ((TPApplication) context).getAnalyticsTracker();
            if (tracker != null) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .build());
            }
        }
    }
}
