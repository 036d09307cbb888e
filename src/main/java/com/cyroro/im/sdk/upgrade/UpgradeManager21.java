/*
 * Both steps act on the cyroro_me store: acc_inited is written as false rather than removed, while
 * the keys org_inited_0 to org_inited_49 are removed. Success is only logged, at warn level;
 * failures are silent and no result is returned.
 */
package com.cyroro.im.sdk.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.cyroro.im.log.TPLog;

/**
 * Upgrade steps for schema 21: resets the account and organisation ready flags in cyroro_me.
 */
class UpgradeManager21 implements UpgradeManager  {

    private Context context;

    UpgradeManager21(Context context) {
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int newVersion) {
        TPLog.verbose("UpgradeManager21", "[onUpgrade] newVersion: %s", newVersion);

        if(newVersion == 21) {
            dropStateReady();
            dropOrgStateReady();
        }
    }

    private void dropStateReady() {
        SharedPreferences meStore = context.getSharedPreferences("cyroro_me", Context.MODE_PRIVATE);
        if (meStore != null) {
            // The log line is written only when the commit reports success.
            if (meStore.edit().putBoolean("acc_inited", false).commit()) {
                TPLog.warn("UpgradeManager21", "[dropStateReady] completed");
            }
        }
    }

    private void dropOrgStateReady() {
        SharedPreferences meStore = context.getSharedPreferences("cyroro_me", Context.MODE_PRIVATE);
        boolean result = true;
        for (int i = 0; i < 50; i++) {
            // Each key gets its own edit and synchronous commit, so fifty separate writes happen;
            // a failed one clears result but the loop still tries the rest.
            if (!meStore.edit().remove("org_inited_" + i).commit()) {
                result = false;
            }
        }
        if (result) {
            TPLog.warn("UpgradeManager21", "[dropOrgStateReady] completed");
        }
    }
}
