/*
 * Each clear step opens a private SharedPreferences file by name, removes every key and commits
 * synchronously. onUpgrade ignores the boolean results, so a failed commit neither stops the later
 * steps nor reaches the adapter. The database argument is not used.
 */
package com.cyroro.im.sdk.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.log.TPLog;

/**
 * Upgrade steps for schema 16: wipes the cyroro_me, cyroro_me_org_0..49 and tp_session stores.
 */
class UpgradeManager16 implements UpgradeManager {

    private final Context context;

    UpgradeManager16(Context context) {
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int newVersion) {
        TPLog.verbose("UpgradeManager16", "[onUpgrade] newVersion: %s", newVersion);
        // Only schema 16 triggers the wipe; any other number does nothing.
        if (newVersion == 16) {
            clearMeStore();
            clearMeStoreOrganizations();
            clearTPSessionStore();
        }
    }

    private boolean clearMeStore() {
        TPLog.verbose("UpgradeManager16", "[clearMeStore] no args");
        SharedPreferences preferences =
                context.getSharedPreferences("cyroro_me", Context.MODE_PRIVATE);
        // clear() drops every key present in the store at commit time, not only keys this code
        // knows about.
        SharedPreferences.Editor preferencesEditor = preferences.edit().clear();
        return preferencesEditor.commit();
    }

    private boolean clearMeStoreOrganizations() {
        TPLog.verbose("UpgradeManager16", "[clearMeStoreOrganizations] no args");
        boolean result = true;
        // Store names are numbered 0 to 49, so fifty files are opened and cleared in turn.
        for (int i = 0; i < 50; i++) {
            SharedPreferences preferences =
                    context.getSharedPreferences("cyroro_me_org_" + i, Context.MODE_PRIVATE);
            SharedPreferences.Editor preferencesEditor = preferences.edit().clear();
            boolean commit = preferencesEditor.commit();
            // A failed commit is remembered but the loop keeps going, so every store is still
            // attempted; the method returns false if any of the fifty commits failed.
            if (!commit) {
                result = false;
            }
        }
        return result;
    }

    private boolean clearTPSessionStore() {
        TPLog.verbose("UpgradeManager16", "[clearTPSessionStore] no args");
        SharedPreferences preferences =
                context.getSharedPreferences("tp_session", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = preferences.edit().clear();
        return preferencesEditor.commit();
    }
}
