/*
 * Runs the schema-11 upgrade step, which only sets the local_contacts_changed flag to true in the
 * tp_session preferences store; the database argument is not touched.
 */
package com.cyroro.im.sdk.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.log.TPLog;

class UpgradeManager11 implements UpgradeManager {

    private final Context context;

    UpgradeManager11(Context context) {
        this.context = context;
    }

    @Override public void onUpgrade(SQLiteDatabase db, int newVersion) {
        TPLog.verbose("UpgradeManager11", "[onUpgrade] newVersion: %s", newVersion);
        // The guard makes a call with any other schema number a no-op, so the handler is harmless
        // if dispatched for the wrong step.
        if (newVersion == 11) {
            setLocalContactsChanged(true);
        }
    }

    private boolean setLocalContactsChanged(boolean localContactsChanged) {
        TPLog.verbose("UpgradeManager11", "[setLocalContactsChanged] localContactsChanged: %s",
                localContactsChanged);
        SharedPreferences preferences = context.getSharedPreferences("tp_session",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = preferences.edit()
                .putBoolean("local_contacts_changed", localContactsChanged);
        // commit writes synchronously and returns false if the write fails; onUpgrade ignores that
        // result, so a failed write does not stop the upgrade.
        return preferencesEditor.commit();
    }
}
