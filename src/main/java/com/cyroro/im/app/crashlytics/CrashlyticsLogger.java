package com.cyroro.im.app.crashlytics;

import com.crashlytics.android.Crashlytics;
import com.cyroro.im.log.timber.custom.CustomTree;

/**
 * Timber tree that copies tagged log lines into the Crashlytics log, keeping priority, tag and
 * message.
 */
public class CrashlyticsLogger extends CustomTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Untagged entries and tags containing "c.t.i.j." are not forwarded to Crashlytics.
        if (tag == null || tag.contains("c.t.i.j.")) {
            return;
        }

        // The Throwable is not forwarded here.
        Crashlytics.log(priority, tag, message);
    }
}
