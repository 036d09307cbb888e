package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$91 implements Func1 {
    private final SessionCall sessionCall;

    private SessionImpl$$Lambda$91(SessionCall sessionCall) {
        this.sessionCall = sessionCall;
    }

    public static Func1 lambdaFactory$(SessionCall sessionCall) {
        return new SessionImpl$$Lambda$91(sessionCall);
    }

    @Override
    public Object call(Object obj) {
        // Only the SessionCall is captured, with no OrgData; each TPContext is passed with it to
        // sendCall.
        return SessionImpl.sendCall(this.sessionCall, (TPContext) obj);
    }
}
