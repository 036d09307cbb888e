/*
 * An RxJava stream of ScreenState values, plus calls that start and stop the monitoring behind it.
 */
package com.cyroro.im.sdk.call.components.screen.interfaces;

import com.cyroro.im.sdk.call.components.screen.enums.ScreenState;

import rx.Observable;

public interface ScreenManager {
    Observable<ScreenState> observeState();

    void startMonitoring();

    void stopMonitoring();
}
