// Stand-in for Crashlytics (com.crashlytics, Fabric; not served by any registry; plain, nothing is reported): the crash-reporting kit. Logged lines and user keys are dropped; exceptions go to the device log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";

    Crashlytics() {
    }

    /**
     * Drops the line, unlike Crashlytics, which keeps it for the next crash report and also writes
     * it to logcat.
     */
    public static void log(int priority, String tag, String message) {
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception (not reported: no crash service)", throwable);
    }

    public static void setUserName(String name) {
    }

    public static void setUserIdentifier(String identifier) {
    }

    public static void setInt(String key, int value) {
    }

    public static void setString(String key, String value) {
    }

    public static class Builder {
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
