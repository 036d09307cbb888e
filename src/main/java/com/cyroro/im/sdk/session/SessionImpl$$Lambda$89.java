package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$89 implements Func1 {
    private final SessionCall sessionCall;
    private final SessionImpl session;

    private SessionImpl$$Lambda$89(SessionImpl session, SessionCall sessionCall) {
        this.session = session;
        this.sessionCall = sessionCall;
    }

    public static Func1 lambdaFactory$(SessionImpl session, SessionCall sessionCall) {
        return new SessionImpl$$Lambda$89(session, sessionCall);
    }

    @Override
    public Object call(Object obj) {
        // Session and call are fixed at creation, so every emitted Organizations value is combined
        // with the same SessionCall in callWithOrganizations.
        return this.session.callWithOrganizations(this.sessionCall, (Organizations) obj);
    }
}
