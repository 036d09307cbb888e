/*
 * Registers the application with HockeyApp's MetricsManager for usage metrics collection.
 */
package com.cyroro.im.util;

import android.app.Application;

import net.hockeyapp.android.metrics.MetricsManager;

public class HockeyApp {

    public static void init(Application application) {
        MetricsManager.register(application);
    }
}
