/*
 * Exposes volume changes as an RxJava Observable of VolumeStream values.
 */
package com.cyroro.im.sdk.call.components.audio.interfaces;

import com.cyroro.im.sdk.call.components.audio.data.VolumeStream;

import rx.Observable;

public interface VolumeObserver {

    Observable<VolumeStream> observeVolume();

}
