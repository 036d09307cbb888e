package com.cyroro.im.sdk.call.components.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyroro.im.sdk.call.components.audio.data.VolumeStream;
import com.cyroro.im.sdk.call.components.audio.interfaces.VolumeObserver;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Streams the volume changes the system broadcasts, one receiver per subscriber.
 */
public class VolumeObserverImpl implements VolumeObserver {

    static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";

    private final Context context;

    public VolumeObserverImpl(Context context) {
        this.context = context;
    }

    @Override
    public Observable<VolumeStream> observeVolume() {
        return Observable.<VolumeStream>create(this::registerVolumeReceiver);
    }

    private void registerVolumeReceiver(Subscriber<? super VolumeStream> subscriber) {
        final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(new VolumeStream(intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1),
                            intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, -1)));
                }
            }
        };
        context.registerReceiver(volumeReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(volumeReceiver)));
    }
}
