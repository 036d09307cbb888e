/*
 * Runnable carrying one CallRemoteIce; running it calls the engine's handleRemoteIce with that
 * value. The handling therefore happens on the thread that executes the task, not where it was
 * created.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallRemoteIce;

final class RemoteIceTask implements Runnable {

    private final CallEngineImpl engine;
    private final CallRemoteIce remoteIce;

    private RemoteIceTask(CallEngineImpl engine, CallRemoteIce remoteIce) {
        this.engine = engine;
        this.remoteIce = remoteIce;
    }

    public static Runnable create(CallEngineImpl engine, CallRemoteIce remoteIce) {
        return new RemoteIceTask(engine, remoteIce);
    }

    @Override
    public void run() {
        engine.handleRemoteIce(remoteIce);
    }

}
