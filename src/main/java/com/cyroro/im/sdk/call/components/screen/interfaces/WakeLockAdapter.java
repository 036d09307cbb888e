/*
 * Contract with acquire and release calls; createScreenManager passes one into ScreenManagerImpl.
 */
package com.cyroro.im.sdk.call.components.screen.interfaces;

public interface WakeLockAdapter {
    void acquire();
    void release();
}
