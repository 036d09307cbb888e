package com.cyroro.im.sdk.call.components.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.cyroro.im.log.TPLog;
import com.cyroro.im.sdk.call.components.audio.enums.HeadsetState;
import com.cyroro.im.sdk.call.components.audio.interfaces.HeadsetManager;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Streams wired and Bluetooth headset connections, starting with the headset connected now
 * (NONE when there is none), through one broadcast receiver per subscriber.
 */
public class HeadsetManagerImpl implements HeadsetManager {

    private static final String TAG = "Calls-HeadsetManager";

    private final Context context;

    public HeadsetManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public Observable<HeadsetState> observeHeadsetState() {
        return Observable.<HeadsetState>create(this::registerHeadsetReceiver);
    }

    private void registerHeadsetReceiver(Subscriber<? super HeadsetState> subscriber) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TPLog.debug(TAG, "Intent action: %s", intent.getAction());
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(toHeadsetState(intent));
                }
            }
        };
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(currentState());
        }
        context.registerReceiver(headsetReceiver, filter);
        subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(headsetReceiver)));
    }

    private static HeadsetState toHeadsetState(Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return intent.getIntExtra("state", 0) == 1 ? HeadsetState.WIRED_CONNECTED : HeadsetState.WIRED_DISCONNECTED;
        }
        return intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
                == BluetoothProfile.STATE_CONNECTED
                ? HeadsetState.BLUETOOTH_CONNECTED
                : HeadsetState.BLUETOOTH_DISCONNECTED;
    }

    @SuppressWarnings("deprecation")
    private HeadsetState currentState() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.isWiredHeadsetOn()) {
            return HeadsetState.WIRED_CONNECTED;
        }
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                    == BluetoothProfile.STATE_CONNECTED) {
                return HeadsetState.BLUETOOTH_CONNECTED;
            }
        } catch (SecurityException e) {
            TPLog.error(TAG, "[currentState] no bluetooth permission: %s", e);
        }
        return HeadsetState.NONE;
    }
}
