/*
 * Forwards each reported throwable to Crashlytics as a non-fatal exception, behind the
 * ExceptionReporter interface.
 */
package com.cyroro.im.app.crashlytics;

import com.crashlytics.android.Crashlytics;
import com.cyroro.im.log.ExceptionReporter;

public class CrashlyticsReporter implements ExceptionReporter {

    @Override
    public void report(Throwable throwable) {
        Crashlytics.logException(throwable);
    }
}
