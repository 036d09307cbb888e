/*
 * Keeps an Android started service alive for fifteen seconds after each start request and then
 * stops it. Each onStartCommand cancels any pending timeout and schedules a new one on Session's
 * scheduler, so repeated starts push the stop back.
 */
package com.cyroro.im.sdk.session;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cyroro.im.common.android.LifecycleService;
import com.cyroro.im.log.TPLog;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class UpdatesSyncService extends LifecycleService {

    private ScheduledFuture<?> syncFuture;

    public static void start(Context context) {
        context.startService(new Intent(context, UpdatesSyncService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TPLog.debug("Calls-UpdatesSync", "[onCreate] no args");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != syncFuture) {
            // cancel(false) lets a timeout that is already running finish but drops one that has
            // not fired yet.
            syncFuture.cancel(false);
        }
        syncFuture = Session.scheduler.schedule(() -> onSyncTimeout(startId), 15, TimeUnit.SECONDS);
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    final void onSyncTimeout(int startId) {
        destroy(startId);
    }

    protected void destroy(int startId) {
        TPLog.debug("Calls-UpdatesSync", "[destroy] startId: %s", startId);
        // stopSelf(startId) stops the service only if startId belongs to the latest start request;
        // for an older id the call is ignored.
        stopSelf(startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TPLog.debug("Calls-UpdatesSync", "[onDestroy] no args");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
