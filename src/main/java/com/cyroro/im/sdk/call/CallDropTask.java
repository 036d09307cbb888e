/*
 * Wraps one CallDrop so that the engine's handleDrop processes it when the Runnable runs, on the
 * executing thread rather than the creator's.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallDrop;

final class CallDropTask implements Runnable {

    private final CallEngineImpl engine;
    private final CallDrop drop;

    private CallDropTask(CallEngineImpl engine, CallDrop drop) {
        this.engine = engine;
        this.drop = drop;
    }

    public static Runnable create(CallEngineImpl engine, CallDrop drop) {
        return new CallDropTask(engine, drop);
    }

    @Override
    public void run() {
        engine.handleDrop(drop);
    }

}
