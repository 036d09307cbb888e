/*
 * Fetches the app-wide Google Analytics tracker from the application object and sends screen-view
 * hits with it.
 */
package com.cyroro.im.util;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyroro.im.app.TPApplication;

public class GoogleAnalyticsTrackerUtils {

    public static Tracker getTracker(Activity activity) {
        return ((TPApplication) activity.getApplication()).getAnalyticsTracker();
    }

    public static void trackScreen(Tracker t, final String screenName) {
        if (t != null) {
            // The screen name stays set on the tracker, so later hits also carry it.
            t.setScreenName(screenName);
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
}
