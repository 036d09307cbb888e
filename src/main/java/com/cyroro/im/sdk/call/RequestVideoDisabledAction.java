/*
 * Zero-argument callback that calls the engine's requestVideoDisabled with the flag fixed at
 * creation. Because it takes no input, every invocation repeats the same request with the same
 * value.
 */
package com.cyroro.im.sdk.call;

import rx.functions.Action0;

final class RequestVideoDisabledAction implements Action0 {

    private final CallEngineImpl engine;
    private final boolean disabled;

    private RequestVideoDisabledAction(CallEngineImpl engine, boolean disabled) {
        this.engine = engine;
        this.disabled = disabled;
    }

    public static Action0 create(CallEngineImpl engine, boolean disabled) {
        return new RequestVideoDisabledAction(engine, disabled);
    }

    @Override
    public void call() {
        engine.requestVideoDisabled(disabled);
    }

}
