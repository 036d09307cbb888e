/*
 * Reports the device's ordinary phone-call state as a RegularCallState, either once by polling
 * TelephonyManager or as an Rx stream fed by phone-state broadcasts. Each subscription to the
 * stream registers its own broadcast receiver and unregisters it when that subscriber
 * unsubscribes. Both paths fold any unrecognised call-state code or name into IDLE.
 */
package com.cyroro.im.sdk.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.cyroro.im.log.TPLog;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class RegularCallManagerImpl implements RegularCallManager {
    private static final String TAG = "Calls-RegularCallManager";

    /**
     * The application context is taken in the constructor, so receivers registered here are not
     * tied to the lifetime of whatever context was passed in.
     */
    private Context context;

    public RegularCallManagerImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public RegularCallState getState() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return stateFromCode(telephonyManager.getCallState());
    }

    @Override
    public Observable<RegularCallState> observeState() {
        // Cold observable: nothing is registered until someone subscribes, and each subscriber
        // gets its own receiver through subscribeState. It emits only when a broadcast arrives,
        // not the current state on subscription, and the shown code never completes it.
        return Observable.<RegularCallState>create(this::subscribeState);
    }

    private void subscribeState(Subscriber<? super RegularCallState> subscriber) {
        IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        BroadcastReceiver stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String stateString = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                TPLog.warn(TAG, "[observeState] %s, %s", stateString, incomingNumber);
                RegularCallState state = stateFromName(stateString);
                // A broadcast can still be delivered after unsubscribe but before the receiver is
                // unregistered; this check drops it instead of emitting to a finished subscriber.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(state);
                }
            }
        };
        context.registerReceiver(stateReceiver, filter);
        // Ties the receiver to the subscription: unsubscribing runs the action that unregisters
        // it.
        subscriber.add(Subscriptions.create(() -> unregisterStateReceiver(stateReceiver)));
    }

    private void unregisterStateReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    private RegularCallState stateFromCode(int callState) {
        switch (callState) {
            case TelephonyManager.CALL_STATE_IDLE:
                return RegularCallState.IDLE;
            case TelephonyManager.CALL_STATE_RINGING:
                return RegularCallState.RINGING;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                return RegularCallState.OFFHOOK;
            default:
                return RegularCallState.IDLE;
        }
    }

    private RegularCallState stateFromName(String callStateName) {
        return TelephonyManager.EXTRA_STATE_IDLE.equalsIgnoreCase(callStateName) ? RegularCallState.IDLE
                : TelephonyManager.EXTRA_STATE_RINGING.equalsIgnoreCase(callStateName) ? RegularCallState.RINGING
                : TelephonyManager.EXTRA_STATE_OFFHOOK.equalsIgnoreCase(callStateName) ? RegularCallState.OFFHOOK
                : RegularCallState.IDLE;
    }
}
