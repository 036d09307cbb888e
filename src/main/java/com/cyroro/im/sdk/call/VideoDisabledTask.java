/*
 * Runnable that carries one CallVideoDisabled value and hands it to the engine's
 * handleVideoDisabled when run. Unlike the boolean flags of the other video tasks, the whole model
 * object is passed through.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallVideoDisabled;

final class VideoDisabledTask implements Runnable {

    private final CallEngineImpl engine;
    private final CallVideoDisabled disabled;

    private VideoDisabledTask(CallEngineImpl engine, CallVideoDisabled disabled) {
        this.engine = engine;
        this.disabled = disabled;
    }

    public static Runnable create(CallEngineImpl engine, CallVideoDisabled disabled) {
        return new VideoDisabledTask(engine, disabled);
    }

    @Override
    public void run() {
        engine.handleVideoDisabled(disabled);
    }

}
