/*
 * Persists the current user's session flags in two SharedPreferences files. One holds signed-in,
 * account-init and the last active organization; the other holds per-organization init flags. A
 * single process-wide instance is created lazily and shared.
 */
package com.cyroro.im.sdk.dao;

import android.content.Context;
import android.content.SharedPreferences;

public class MeStore implements MeDAO {

    private final static String PREFS_ME = "cyroro_me";
    private final static String PREFS_ME_ORG = "cyroro_me_org";

    private final SharedPreferences mePrefs;
    private final SharedPreferences orgPrefs;

    private static volatile MeStore instance;

    /**
     * Double-checked locking: the volatile field is read once without the lock, and only a null
     * result enters the synchronized block, which checks again so that concurrent first callers
     * create just one instance.
     */
    public static MeStore getInstance(Context context) {
        MeStore me = instance;
        if (me == null) {
            synchronized (MeStore.class) {
                me = instance;
                if (me == null) {
                    me = new MeStore(context);
                    instance = me;
                }
            }
        }
        return me;
    }

    private MeStore(Context context) {
        // The application context is used so the shared instance does not hold on to an Activity
        // context passed in.
        mePrefs = context.getApplicationContext().getSharedPreferences(PREFS_ME, Context.MODE_PRIVATE);
        orgPrefs = context.getApplicationContext().getSharedPreferences(PREFS_ME_ORG, Context.MODE_PRIVATE);
    }

    public boolean setLastActiveOrganization(int organizationId) {
        // commit() writes synchronously, and its boolean success result is returned to the caller.
        return mePrefs.edit().putInt(Prefs.LAST_ACTIVE_ORGANIZATION, organizationId).commit();
    }

    public int getLastActiveOrganization() {
        // Returns -1 when no organization has been stored yet.
        return mePrefs.getInt(Prefs.LAST_ACTIVE_ORGANIZATION, -1);
    }

    @Override
    public boolean setSignedIn(boolean signedIn) {
        return mePrefs.edit().putBoolean(Prefs.SIGNED_IN, signedIn).commit();
    }

    @Override
    public boolean isSignedIn() {
        final boolean SIGNED_IN = mePrefs.getBoolean(Prefs.SIGNED_IN, false);

        return SIGNED_IN;
    }

    @Override
    public boolean setAccountInited(boolean inited) {
        return mePrefs.edit().putBoolean(Prefs.ACC_INITED, inited).commit();
    }

    @Override
    public boolean isAccountInited() {
        return mePrefs.getBoolean(Prefs.ACC_INITED, false);
    }

    @Override
    public boolean setOrgInited(int organizationId, boolean inited) {
        // Keys join the prefix and the id, for example organization 42 becomes org_inited_42, so
        // each organization has its own flag.
        return orgPrefs.edit().putBoolean(Prefs.ORG_INITED + "_" + organizationId, inited).commit();
    }

    @Override
    public boolean isOrgInited(int organizationId) {
        return orgPrefs.getBoolean(Prefs.ORG_INITED + "_" + organizationId, false);
    }

    @Override
    public boolean clearOrgInited(int organizationId) {
        return orgPrefs.edit().remove(Prefs.ORG_INITED + "_" + organizationId).commit();
    }

    public boolean clearAll() {
        // Both commits run before the results are combined, so the second file is cleared even if
        // the first commit fails.
        boolean orgCleared = orgPrefs.edit().clear().commit();
        boolean prefsCleared = mePrefs.edit().clear().commit();
        return orgCleared && prefsCleared;
    }

    public interface Prefs {

        String LAST_ACTIVE_ORGANIZATION = "last_active_organization";

        String SIGNED_IN = "signed_in";

        String ACC_INITED = "acc_inited"; // account inited

        String ORG_INITED = "org_inited";
    }

    @Deprecated
    public static boolean isSignedInStatic(Context context) {
        return getInstance(context).isSignedIn();
    }

}
