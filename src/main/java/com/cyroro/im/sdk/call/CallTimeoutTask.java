/*
 * Runnable that passes its stored call id to the engine's handleAnswered when run. The id is kept
 * boxed and passed on unchanged, null included.
 */
package com.cyroro.im.sdk.call;

final class CallTimeoutTask implements Runnable {

    private final CallEngineImpl engine;
    private final Integer callId;

    private CallTimeoutTask(CallEngineImpl engine, Integer callId) {
        this.engine = engine;
        this.callId = callId;
    }

    public static Runnable create(CallEngineImpl engine, Integer callId) {
        return new CallTimeoutTask(engine, callId);
    }

    @Override
    public void run() {
        engine.handleAnswered(callId);
    }

}
