package com.cyroro.im.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cyroro.im.common.Connectivity;
import com.cyroro.im.model.None;
import com.cyroro.im.sdk.network.exception.NoNetworkException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Monitors network availability and provides observable for connectivity state changes.
 */
public class NetworkManagerImpl implements NetworkManager {

    /**
     * This is the application context, so the receiver registered here is not tied to a caller's
     * Activity lifetime. registerReceiver and unregisterReceiver must both use this same context.
     */
    private final Context appContext;

    public NetworkManagerImpl(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Returns <code>true</code> if the SDK has network connection.
     *
     * @return current network connectivity
     */
    @Override
    public boolean isConnected() {
        return Connectivity.isConnected(appContext);
    }

    /**
     * Returns a cold Observable that immediately emits {@link None#EMPTY} when SDK has network connection.
     * If the device does not have connection at the moment, the Observable emits
     * {@link NoNetworkException} and terminates.
     *
     * @return Observable that emits the current connectivity result
     */
    @Override
    public Observable<None> awaitConnection() {
        // Emits exactly one item or one error per subscription: None.EMPTY when connected at
        // subscribe time, otherwise NoNetworkException. It never waits for a connection to appear.
        return connectivityChanges()
                .flatMap(new Func1<Boolean, Observable<? extends None>>() {
                    @Override
                    public Observable<? extends None> call(Boolean isConnected) {
                        return toNetworkResult(isConnected);
                    }
                });
    }

    /**
     * A null isConnected throws NullPointerException on unboxing.
     */
    static Observable<None> toNetworkResult(Boolean isConnected) {
        if (isConnected) {
            return Observable.just(None.EMPTY);
        } else {
            return Observable.error(new NoNetworkException());
        }
    }

    /**
     * Returns an Observable that emits connectivity state changes as <code>true</code> if the device has network
     * connection, and <code>false</code> otherwise.
     *
     * @return Observable that emits connectivity state changes
     */
    @Override
    public Observable<Boolean> observeConnectivity() {
        // Each subscriber gets its own receiver, registered on subscribe and unregistered on
        // unsubscribe. Nothing is emitted until the first connectivity change after subscribing.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscribeConnectivity(subscriber);
            }
        });
    }

    private void subscribeConnectivity(final Subscriber<? super Boolean> subscriber) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The sticky broadcast delivered on registration is skipped.
                boolean isInitialStickyBroadcast = isInitialStickyBroadcast();
                // Reads the current state rather than the intent extras, so each item reflects
                // Connectivity at delivery time.
                if (!isInitialStickyBroadcast && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(isConnected());
                }
            }
        };
        appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Without this, the receiver stays registered on the application context after unsubscribe
        // and keeps the subscriber reachable.
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                removeReceiver(receiver);
            }
        }));
    }

    private void removeReceiver(BroadcastReceiver receiver) {
        appContext.unregisterReceiver(receiver);
    }

    final Observable<Boolean> connectivityState() {
        return Observable.just(Connectivity.isConnected(appContext));
    }

    /**
     * Emits a single snapshot and completes; it does not stream changes.
     */
    public Observable<Boolean> connectivityChanges() {
        // Deferred so that every subscription reads the current state.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return connectivityState();
            }
        });
    }

}
