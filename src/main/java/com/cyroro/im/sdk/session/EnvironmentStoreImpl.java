/*
 * Persists the environment choice, plus the auth key, key id and server salt, in two private
 * SharedPreferences files. Keeping them in separate files lets clearAuthData wipe the auth data
 * without touching the environment choice. Auth entries are keyed by the value getEnvironment
 * returns, so saveAuthData and getAuthData read and write the same suffix. Every method is
 * synchronized on the instance, and each write uses commit, so it finishes with its success known
 * before the method returns.
 */
package com.cyroro.im.sdk.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cyroro.im.java.sdk.protocol.AuthData;
import com.cyroro.im.java.sdk.protocol.AuthDataExt;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.log.TPLog;

public class EnvironmentStoreImpl implements EnvironmentStore {

    private final SharedPreferences envPreferences;
    private final SharedPreferences dataPreferences;

    public EnvironmentStoreImpl(Context context) {
        this.envPreferences = context.getSharedPreferences("env_selected", Context.MODE_PRIVATE);
        this.dataPreferences = context.getSharedPreferences("env_data", Context.MODE_PRIVATE);
    }

    /**
     * Only 1, 2 and 3 are accepted; any other value throws IllegalArgumentException before
     * anything is written.
     */
    @Override
    public synchronized boolean setEnvironment(int environment) {
        if (environment != 3 &&
                environment != 2 &&
                environment != 1) {
            throw new IllegalArgumentException("Unexpected environment: " + environment);
        }
        return envPreferences.edit()
                .putInt("env", environment)
                .commit();
    }

    /**
     * Returns 1 on every call, so the auth entries below are all stored and read under the suffix
     * 1.
     */
    @Override
    public synchronized int getEnvironment() {
        return 1;
    }

    @Override
    public synchronized boolean saveAuthData(AuthData authData) {
        final int environment = getEnvironment();
        TPLog.warn("EnvironmentStore", "[saveAuthData] env: %s, authData: %s", environment, authData);
        // The raw key bytes go into a string preference as Base64; getAuthData decodes them with
        // the same DEFAULT flags.
        final String encodedAuthKey = Base64.encodeToString(authData.getAuthKey().getData(), Base64.DEFAULT);
        // All three entries are put through one editor and committed together, e.g. auth_key_1,
        // auth_key_id_1 and auth_salt_1 for environment 1.
        return
                dataPreferences.edit()
                        .putString("auth_key_" + environment, encodedAuthKey)
                        .putLong("auth_key_id_" + environment, authData.getAuthKeyId())
                        .putLong("auth_salt_" + environment, authData.getServerSalt())
                        .commit();
    }

    @Override
    public synchronized AuthData getAuthData() {
        final int environment = getEnvironment();
        final String encodedAuthKey = dataPreferences.getString("auth_key_" + environment, null);
        // If any of the three entries is missing, the result is null rather than partial auth
        // data.
        if (encodedAuthKey == null) {
            TPLog.warn("EnvironmentStore", "[getAuthData] env: %s, return null: no encodedAuthKey found", environment);
            return null;
        }
        final Bytes authKey = new Bytes(Base64.decode(encodedAuthKey, Base64.DEFAULT));

        // -1 is the marker for a missing value, so a stored id or salt of exactly -1 is also read
        // as absent and yields null.
        final long authKeyId = dataPreferences.getLong("auth_key_id_" + environment, -1L);
        if (authKeyId == -1L) {
            TPLog.warn("EnvironmentStore", "[getAuthData] env: %s, return null: no authKeyId found", environment);
            return null;
        }

        final long salt = dataPreferences.getLong("auth_salt_" + environment, -1L);
        if (salt == -1L) {
            TPLog.warn("EnvironmentStore", "[getAuthData] env: %s, return null: no salt found", environment);
            return null;
        }

        final AuthDataExt result = new AuthDataExt(authKeyId, authKey, salt);
        TPLog.warn("EnvironmentStore", "[getAuthData] env: %s, return result: %s", environment, result);
        return result;
    }

    @Override
    public synchronized boolean clearAuthData() {
        // Removes every entry in the data file, including entries saved under other environment
        // suffixes, but leaves env_selected untouched.
        return dataPreferences.edit().clear().commit();
    }

}
