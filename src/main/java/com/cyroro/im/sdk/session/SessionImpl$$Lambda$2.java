/*
 * Holds a SessionImpl and a SessionCall and, on each call(), returns sendInOrganization for that
 * call. It has the same shape as the send wrapper in SessionImpl$$Lambda$1 but calls
 * sendInOrganization instead.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func0;

final /* synthetic */ class SessionImpl$$Lambda$2 implements Func0 {
    private final SessionImpl arg$1;
    private final SessionCall arg$2;

    private SessionImpl$$Lambda$2(SessionImpl sessionImpl, SessionCall sessionCall) {
        this.arg$1 = sessionImpl;
        this.arg$2 = sessionCall;
    }

    public static Func0 lambdaFactory$(SessionImpl sessionImpl, SessionCall sessionCall) {
        return new SessionImpl$$Lambda$2(sessionImpl, sessionCall);
    }

    @Override
    public Object call() {
        return this.arg$1.sendInOrganization(this.arg$2);
    }
}
