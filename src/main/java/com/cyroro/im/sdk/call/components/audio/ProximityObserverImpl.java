package com.cyroro.im.sdk.call.components.audio;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.cyroro.im.sdk.call.components.audio.enums.Proximity;
import com.cyroro.im.sdk.call.components.audio.interfaces.ProximityObserver;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Streams the proximity sensor as NEAR (closer than the sensor's range) or FAR, one listener per
 * subscriber. A device without the sensor gives NONE once.
 */
public class ProximityObserverImpl implements ProximityObserver {

    private final Context context;

    public ProximityObserverImpl(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Proximity> observeProximity() {
        return Observable.<Proximity>create(this::registerListener);
    }

    private void registerListener(Subscriber<? super Proximity> subscriber) {
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        final Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;
        if (sensor == null) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(Proximity.NONE);
                subscriber.onCompleted();
            }
            return;
        }
        final SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(event.values[0] < sensor.getMaximumRange() ? Proximity.NEAR : Proximity.FAR);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        subscriber.add(Subscriptions.create(() -> sensorManager.unregisterListener(listener)));
    }
}
