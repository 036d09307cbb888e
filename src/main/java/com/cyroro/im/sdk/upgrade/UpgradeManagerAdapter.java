/*
 * Receives schema lifecycle callbacks and routes each schema step to the per-version upgrade class
 * registered for it. An upgrade from oldVersion to newVersion is walked one schema at a time in
 * ascending order, so a jump from 10 to 21 runs the handlers for 11, 16, 19 and 21 and skips
 * versions with none. onCreate instead resets the account-initialised flag in MeStore and clears
 * the session extension data.
 */
package com.cyroro.im.sdk.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.dao.SchemaListener;

public class UpgradeManagerAdapter implements SchemaListener, UpgradeManager {

    private final Context context;

    private final SparseArray<UpgradeManager> managers = new SparseArray<>();

    public UpgradeManagerAdapter(Context context) {
        // The application context is kept so the long-lived handlers hold no Activity reference.
        this.context = context.getApplicationContext();

        // Keys are the schema numbers the handlers react to, and each handler checks the number
        // again itself, so a new step needs both a registration here and a matching guard.
        managers.put(11, new UpgradeManager11(this.context));
        managers.put(16, new UpgradeManager16(this.context));
        managers.put(19, new UpgradeManager19(this.context));
        managers.put(21, new UpgradeManager21(this.context));

        TPLog.verbose("UpgradeManager", "<init> no args");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        TPLog.verbose("UpgradeManager", "[onSchemaUpgrade] oldVersion: %s, newVersion: %s", oldVersion, newVersion);

        // Starts at oldVersion + 1 because that version's steps already ran; e.g. 15 to 19 visits
        // 16, 17, 18 and 19, running only the handlers for 16 and 19.
        for (int schema = oldVersion + 1; schema <= newVersion; schema++) {
            try {
                onUpgrade(db, schema);
            } catch (Throwable tr) {
                TPLog.logException("UpgradeManager", tr,
                        "[onSchemaUpgrade] could not perform postAccount upgrade actions for schema: %s", schema);
                // The first failure stops all later schemas so no step runs on top of a
                // half-applied one; the Throwable is logged, not rethrown, so the caller sees no
                // error.
                break;
            }
        }
    }

    @Override
    public void onCreate() {
        TPLog.verbose("UpgradeManager", "[onSchemaDowngrade] no args");

        MeStore.getInstance(context).setAccountInited(false);

        SdkManager.getInstance().getComponent().sessionExt().clear();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int newVersion) {
        TPLog.verbose("UpgradeManager", "[onUpgrade] newVersion: %s", newVersion);

        // An unregistered schema yields null and is skipped without logging the debug line.
        UpgradeManager schemaUpgradeManager = managers.get(newVersion);
        if (schemaUpgradeManager != null) {
            schemaUpgradeManager.onUpgrade(db, newVersion);
            TPLog.debug("UpgradeManager", "[onUpgrade] postAccount upgrade actions performed: %s", newVersion);
        }
    }
}
