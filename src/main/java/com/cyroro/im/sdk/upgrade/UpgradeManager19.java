/*
 * Copies the stored auth key, key id and salt from tp_session into the env_data store under keys
 * suffixed with an environment number, then clears the numbered tp_organization_ and
 * cyroro_me_org_ stores. The copy only happens when all three values are present; otherwise
 * nothing is written and the clears still run. tp_session itself is left intact, so the old values
 * remain readable after the copy.
 */
package com.cyroro.im.sdk.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.cyroro.im.java.sdk.protocol.AuthData;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.log.TPLog;

class UpgradeManager19 implements UpgradeManager {

    private final Context context;

    UpgradeManager19(Context context) {
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int newVersion) {
        TPLog.verbose("UpgradeManager19", "[onUpgrade] newVersion: %s", newVersion);
        if (newVersion == 19) {
            // A null result, meaning at least one value was missing, makes saveAuthData return
            // false without writing; the clears below run either way.
            AuthData oldAuthData = getAuthData();
            saveAuthData(oldAuthData);
            clearTPSessionStoreOrganizations();
            clearMeStoreOrganizations();
        }
    }

    /**
     * Builds AuthData only when the key string exists and both the key id and salt differ from the
     * -1 default; -1 stands for "absent", so a stored value of exactly -1 is treated as missing
     * and yields null.
     */
    private synchronized AuthData getAuthData() {
        AuthData authData = null;
        TPLog.verbose("UpgradeManager19", "[getAuthData] no args");
        SharedPreferences store = context.getSharedPreferences("tp_session", Context.MODE_PRIVATE);
        String strAuthKey = store.getString("auth_key", null);
        if (strAuthKey != null) {
            // Base64.decode throws IllegalArgumentException on malformed input; that propagates
            // out of onUpgrade to the adapter, which logs it and stops the remaining schema steps.
            Bytes key = new Bytes(Base64.decode(strAuthKey, Base64.DEFAULT));
            long keyId = store.getLong("auth_key_id", -1);
            if (keyId != -1) {
                long salt = store.getLong("salt", -1);
                if (salt != -1) {
                    authData = new AuthData(keyId, key, salt);
                }
            }
        }
        return authData;
    }

    /**
     * Writes the three values in one commit with keys suffixed by the environment number, e.g. env
     * 1 gives auth_key_1, auth_key_id_1 and auth_salt_1. The key bytes are re-encoded with
     * Base64.DEFAULT, the same flag used when decoding them.
     */
    private synchronized boolean saveAuthData(AuthData authData) {
        int env = getSelectedEnv();
        TPLog.verbose("UpgradeManager19", "[saveAuthData] env: %s, authData: %s", env, authData);
        if (authData == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences("env_data", Context.MODE_PRIVATE);
        String authKey = Base64.encodeToString(authData.getAuthKey().getData(), Base64.DEFAULT);
        return prefs.edit()
                .putString("auth_key_" + env, authKey)
                .putLong("auth_key_id_" + env, authData.getAuthKeyId())
                .putLong("auth_salt_" + env, authData.getServerSalt())
                .commit();
    }

    private int getSelectedEnv() {
        // The stored selection is not read; the environment is always 1.
        context.getSharedPreferences("env_selected", Context.MODE_PRIVATE);
        return 1;
    }

    /**
     * All fifty tp_organization_ stores, 0 to 49, are attempted even after a failure; false is
     * returned if any commit failed.
     */
    private boolean clearTPSessionStoreOrganizations() {
        TPLog.verbose("UpgradeManager19", "[clearTPSessionStoreOrganizations] no args");
        boolean result = true;
        for (int i = 0; i < 50; i++) {
            SharedPreferences preferences =
                    context.getSharedPreferences("tp_organization_" + i, Context.MODE_PRIVATE);
            SharedPreferences.Editor preferencesEditor = preferences.edit().clear();
            boolean commit = preferencesEditor.commit();
            if (!commit) {
                result = false;
            }
        }
        return result;
    }

    private boolean clearMeStoreOrganizations() {
        TPLog.verbose("UpgradeManager19", "[clearMeStoreOrganizations] no args");
        boolean result = true;
        // Same pattern as above for the cyroro_me_org_ stores 0 to 49: every store is attempted
        // and false marks any failed commit.
        for (int i = 0; i < 50; i++) {
            SharedPreferences preferences =
                    context.getSharedPreferences("cyroro_me_org_" + i, Context.MODE_PRIVATE);
            SharedPreferences.Editor preferencesEditor = preferences.edit().clear();
            boolean commit = preferencesEditor.commit();
            if (!commit) {
                result = false;
            }
        }
        return result;
    }
}
