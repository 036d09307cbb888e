package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$90 implements Func1 {
    private final SessionCall sessionCall;
    private final OrgData orgData;

    private SessionImpl$$Lambda$90(OrgData orgData, SessionCall sessionCall) {
        this.orgData = orgData;
        this.sessionCall = sessionCall;
    }

    public static Func1 lambdaFactory$(OrgData orgData, SessionCall sessionCall) {
        return new SessionImpl$$Lambda$90(orgData, sessionCall);
    }

    @Override
    public Object call(Object obj) {
        // OrgData and SessionCall are fixed at creation; each emitted TPContext goes with them to
        // sendOrgCall, whose result is returned.
        return SessionImpl.sendOrgCall(this.orgData, this.sessionCall, (TPContext) obj);
    }
}
