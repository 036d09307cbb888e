/*
 * A Runnable that calls CallEngineImpl.doHangUp when run, so the hang-up can be queued onto
 * whatever thread runs it.
 */
package com.cyroro.im.sdk.call;

final class HangUpTask implements Runnable {
    private final CallEngineImpl impl;

    private HangUpTask(CallEngineImpl impl) {
        this.impl = impl;
    }

    public static Runnable create(CallEngineImpl impl) {
        return new HangUpTask(impl);
    }

    @Override
    public void run() {
        impl.doHangUp();
    }
}
