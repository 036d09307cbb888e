/*
 * Runnable that calls startSession on the SessionImpl passed to lambdaFactory$. The session starts
 * only when run() is invoked, not when the wrapper is built.
 */
package com.cyroro.im.sdk.session;


final /* synthetic */ class SessionImpl$$Lambda$3 implements Runnable {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$3(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Runnable lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$3(sessionImpl);
    }

    @Override
    public void run() {
        this.arg$1.startSession();
    }
}
