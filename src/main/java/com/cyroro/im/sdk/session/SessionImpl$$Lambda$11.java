/*
 * Runnable that calls onUserInactive on the captured SessionImpl whenever run() is invoked.
 * lambdaFactory$ builds a separate wrapper for each SessionImpl it receives.
 */
package com.cyroro.im.sdk.session;


final /* synthetic */ class SessionImpl$$Lambda$11 implements Runnable {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$11(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Runnable lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$11(sessionImpl);
    }

    @Override
    public void run() {
        this.arg$1.onUserInactive();
    }
}
