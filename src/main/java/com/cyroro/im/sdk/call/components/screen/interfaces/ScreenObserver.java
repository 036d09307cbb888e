/*
 * A narrower contract than ScreenManager: only the ScreenState stream, with no start or stop
 * calls.
 */
package com.cyroro.im.sdk.call.components.screen.interfaces;

import com.cyroro.im.sdk.call.components.screen.enums.ScreenState;

import rx.Observable;

public interface ScreenObserver {
    Observable<ScreenState> observeState();
}
