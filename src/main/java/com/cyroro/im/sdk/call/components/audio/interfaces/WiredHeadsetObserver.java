/*
 * Exposes wired headset state changes as an RxJava Observable of HeadsetState.
 */
package com.cyroro.im.sdk.call.components.audio.interfaces;

import com.cyroro.im.sdk.call.components.audio.enums.HeadsetState;

import rx.Observable;

public interface WiredHeadsetObserver {

    Observable<HeadsetState> observeWiredState();
}
