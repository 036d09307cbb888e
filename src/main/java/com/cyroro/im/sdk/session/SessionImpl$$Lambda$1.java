/*
 * Holds a SessionImpl and a SessionCall. Each call() runs send on that pair and returns its
 * result. lambdaFactory$ is the only way to build one, and it makes a new object every time.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func0;

final /* synthetic */ class SessionImpl$$Lambda$1 implements Func0 {
    private final SessionImpl arg$1;
    private final SessionCall arg$2;

    private SessionImpl$$Lambda$1(SessionImpl sessionImpl, SessionCall sessionCall) {
        this.arg$1 = sessionImpl;
        this.arg$2 = sessionCall;
    }

    public static Func0 lambdaFactory$(SessionImpl sessionImpl, SessionCall sessionCall) {
        return new SessionImpl$$Lambda$1(sessionImpl, sessionCall);
    }

    @Override
    public Object call() {
        return this.arg$1.send(this.arg$2);
    }
}
