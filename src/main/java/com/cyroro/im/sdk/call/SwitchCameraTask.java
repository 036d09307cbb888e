/*
 * Runnable that calls the engine's doSwitchCamera on whatever thread executes it, carrying no
 * arguments.
 */
package com.cyroro.im.sdk.call;

final class SwitchCameraTask implements Runnable {

    private final CallEngineImpl engine;

    private SwitchCameraTask(CallEngineImpl engine) {
        this.engine = engine;
    }

    public static Runnable create(CallEngineImpl engine) {
        return new SwitchCameraTask(engine);
    }

    @Override
    public void run() {
        engine.doSwitchCamera();
    }

}
