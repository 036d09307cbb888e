/*
 * Exposes a contact sync adapter to Android as a bound service. onCreate first injects
 * contactInteractor through the SDK injector, then builds one process-wide SyncAdapterImpl under a
 * lock; onBind hands out that adapter's binder. Each sync run logs its parameters and the time
 * since the previous run, then clears the contacts through the interactor.
 */
package com.cyroro.im.sdk.service;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.interactor.ContactInteractor;

@SuppressLint("StaticFieldLeak")
public class ContactsSyncAdapterService extends Service {

    ContactInteractor contactInteractor;

    /**
     * Static, so every instance of the service shares one adapter, and the lock stops two
     * concurrent onCreate calls from building two. The adapter keeps the interactor of whichever
     * instance created it.
     */
    private static final Object syncLock = new Object();
    private static SyncAdapterImpl syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getInstance().getInjector().injectContactsSyncAdapterService(this);
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapterImpl(getApplicationContext(), true, contactInteractor);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    private static class SyncAdapterImpl extends AbstractThreadedSyncAdapter {

        private final ContactInteractor contactInteractor;

        /**
         * Starts at 0, so the first logged interval equals the current epoch time in milliseconds.
         */
        private long lastSyncTime;

        SyncAdapterImpl(Context context, boolean autoInitialize, ContactInteractor contactInteractor) {
            super(context, autoInitialize);
            this.contactInteractor = contactInteractor;
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
            try {
                TPLog.warn("ContactsSyncService", "[onPerformSync] (%s ms) %s, %s, %s, %s",
                        System.currentTimeMillis() - lastSyncTime, account, extras, authority, syncResult);

                contactInteractor.clearContacts();

            } catch (Throwable e) {
                TPLog.fail("ContactsSyncService", "[onPerformSync] failed: %", e);
            }

            lastSyncTime = System.currentTimeMillis();
        }
    }

}
