/*
 * Exposes proximity readings as an RxJava Observable of Proximity values.
 */
package com.cyroro.im.sdk.call.components.audio.interfaces;

import com.cyroro.im.sdk.call.components.audio.enums.Proximity;

import rx.Observable;

public interface ProximityObserver {

    Observable<Proximity> observeProximity();
}
