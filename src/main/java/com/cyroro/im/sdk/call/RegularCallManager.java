package com.cyroro.im.sdk.call;

import rx.Observable;

/**
 * Exposes the regular call state both as a stream and as a current snapshot.
 */
public interface RegularCallManager {

    /**
     * Emits new RegularCallState on all state changes
     * @return observable of Regular call state
     */
    Observable<RegularCallState> observeState();

    /**
     * Get current state of the call manager
     * @return current state
     */
    RegularCallState getState();

}
