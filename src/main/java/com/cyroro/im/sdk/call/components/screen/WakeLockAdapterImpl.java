/*
 * Holds one proximity screen-off wake lock, created on the first acquire, and acquires or releases
 * it only when its held state would change.
 */
package com.cyroro.im.sdk.call.components.screen;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.components.screen.interfaces.WakeLockAdapter;

@TargetApi(21)
public class WakeLockAdapterImpl implements WakeLockAdapter {

    private static final String TAG_CLASS = "Calls-WakeLockAdapter";

    private final Context context;

    private PowerManager.WakeLock wakeLock = null;

    public WakeLockAdapterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void acquire() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Without API 21 or proximity wake lock support the lock stays null, so acquire and
            // release do nothing.
            if (Build.VERSION.SDK_INT >= 21 && powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG_CLASS);
                TPLog.debug(TAG_CLASS, "[acquire] create wakeLock ");
            }
        }
        // The isHeld check keeps repeated acquire calls from stacking; a reference-counted wake
        // lock would otherwise need one release per acquire.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
            TPLog.debug(TAG_CLASS, "[acquire] wakeLock ");
        }
    }

    @Override
    public void release() {
        // Release is a no-op when no lock exists or it is not held, so calling it after stop or
        // repeatedly is harmless.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            TPLog.debug(TAG_CLASS, "[release] wakeLock");
        }
    }
}
