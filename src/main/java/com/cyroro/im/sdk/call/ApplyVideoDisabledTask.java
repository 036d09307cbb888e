/*
 * Defers a video-disabled change: the flag is fixed at creation, and run forwards it to the
 * engine's applyVideoDisabled on whatever thread executes the Runnable.
 */
package com.cyroro.im.sdk.call;

final class ApplyVideoDisabledTask implements Runnable {

    private final CallEngineImpl engine;
    private final boolean disabled;

    private ApplyVideoDisabledTask(CallEngineImpl engine, boolean disabled) {
        this.engine = engine;
        this.disabled = disabled;
    }

    public static Runnable create(CallEngineImpl engine, boolean disabled) {
        return new ApplyVideoDisabledTask(engine, disabled);
    }

    @Override
    public void run() {
        engine.applyVideoDisabled(disabled);
    }

}
