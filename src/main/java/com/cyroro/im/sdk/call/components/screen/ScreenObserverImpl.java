/*
 * Turns the system screen-on and screen-off broadcasts into an Observable of ScreenState. Each
 * subscription first emits the current display state read from PowerManager, then registers its
 * own receiver, and unregisters it when the subscriber unsubscribes.
 */
package com.cyroro.im.sdk.call.components.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.components.screen.enums.ScreenState;
import com.cyroro.im.sdk.call.components.screen.interfaces.ScreenObserver;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class ScreenObserverImpl implements ScreenObserver {

    private final Context context;

    public ScreenObserverImpl(Context context) {
        this.context = context;
    }

    @Override
    public Observable<ScreenState> observeState() {

        // create is cold: each subscriber gets a separate receiver and its own initial reading.
        return Observable.<ScreenState>create(this::registerScreenReceiver);
    }

    private void registerScreenReceiver(Subscriber<? super ScreenState> subscriber) {

        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);

        final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TPLog.debug("Calls-ScreenObserver", "Intent action: %s", intent.getAction());
                if (!subscriber.isUnsubscribed()) {
                    // Any action other than SCREEN_ON is reported as OFF; the filter admits only
                    // SCREEN_ON and SCREEN_OFF.
                    subscriber.onNext(Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ? ScreenState.ON : ScreenState.OFF);
                }
            }
        };

        if (!subscriber.isUnsubscribed()) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // isInteractive exists from API 20; older versions fall back to isScreenOn.
            boolean isScreenOn = Build.VERSION.SDK_INT >= 20 ? powerManager.isInteractive() : powerManager.isScreenOn();
            subscriber.onNext(isScreenOn ? ScreenState.ON : ScreenState.OFF);
        }

        context.registerReceiver(screenReceiver, filter);

        // Ties receiver removal to the subscription, so unsubscribing unregisters exactly the
        // receiver this call registered.
        subscriber.add(Subscriptions.create(() -> unregisterScreenReceiver(screenReceiver)));
    }

    private void unregisterScreenReceiver(BroadcastReceiver screenReceiver) {
        context.unregisterReceiver(screenReceiver);
    }
}
