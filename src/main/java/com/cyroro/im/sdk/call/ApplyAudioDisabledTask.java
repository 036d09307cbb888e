/*
 * Defers an audio-disabled change: the flag is fixed at creation, and run forwards it to the
 * engine's applyAudioDisabled on whatever thread executes the Runnable.
 */
package com.cyroro.im.sdk.call;

final class ApplyAudioDisabledTask implements Runnable {

    private final CallEngineImpl engine;
    private final boolean disabled;

    private ApplyAudioDisabledTask(CallEngineImpl engine, boolean disabled) {
        this.engine = engine;
        this.disabled = disabled;
    }

    public static Runnable create(CallEngineImpl engine, boolean disabled) {
        return new ApplyAudioDisabledTask(engine, disabled);
    }

    @Override
    public void run() {
        engine.applyAudioDisabled(disabled);
    }

}
