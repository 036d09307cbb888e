/*
 * Keeps the difference as a single long in a private SharedPreferences file, and getDiff returns 0
 * when nothing has been saved yet.
 */
package com.cyroro.im.sdk.session;

import android.content.Context;
import android.content.SharedPreferences;

public class TimeDiffStoreImpl
    implements TimeDiffStore {

    private final SharedPreferences prefs;

    public TimeDiffStoreImpl(Context context) {

        // Using the application context keeps the store from holding on to an activity.
        this.prefs = context.getApplicationContext().getSharedPreferences("time_diff", Context.MODE_PRIVATE);
    }

    //region TimeDiffStore implementation

    @Override
    public long getDiff() {

        return prefs.getLong("key_diff", 0L);
    }

    @Override
    public boolean putDiff(long diff) {

        // commit() writes synchronously and returns whether the write succeeded, which putDiff
        // passes back to the caller.
        return prefs.edit()
            .putLong("key_diff", diff)
            .commit();
    }

    //endregion
}
