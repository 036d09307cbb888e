/*
 * Keeps a started Android service alive for ten seconds after its most recent start command, then
 * stops it. Callers send an intent through start; each onStartCommand cancels any pending stop and
 * schedules a new one on Session.scheduler. When the delay runs out, stopById calls destroy, which
 * logs the start id and calls stopSelf with it. Subclasses can override destroy to add work before
 * the stop.
 */
package com.cyroro.im.sdk.session;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cyroro.im.common.android.LifecycleService;
import com.cyroro.im.log.TPLog;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TPSyncService extends LifecycleService {

    private final static String logTag = TPSyncService.class.getSimpleName();

    public static void start(final Context ctx) {

        final Intent intent = new Intent(ctx, TPSyncService.class);

        ctx.startService(intent);

    }

    /**
     * The stop task from the latest start command; each onStartCommand replaces it.
     */
    private ScheduledFuture<?> syncFuture;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TPLog.warn(logTag, "[onCreate] no args");

    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        if (syncFuture != null) {
            // cancel(false) does not interrupt a stop task that is already running; it only keeps
            // a pending one from firing.
            syncFuture.cancel(false);
        }

        // Stop the service after a delay; a new start command restarts the countdown
        syncFuture = Session.scheduler.schedule(() -> stopById(startId), 10L, TimeUnit.SECONDS);

        // With START_NOT_STICKY, Android does not recreate the service on its own if the process
        // is killed.
        return Service.START_NOT_STICKY;
    }

    final void stopById(final int startId) {

        destroy(startId);

    }

    protected void destroy(final int startId) {

        TPLog.debug(logTag, "[destroy] startId: %s", startId);

        // stopSelf(startId) stops the service only if startId matches the most recent start
        // request.
        stopSelf(startId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        TPLog.debug(logTag, "[onDestroy] no args");

    }

}
