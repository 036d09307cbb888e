package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$88 implements Func1 {
    private final SessionImpl session;

    private SessionImpl$$Lambda$88(SessionImpl session) {
        this.session = session;
    }

    public static Func1 lambdaFactory$(SessionImpl session) {
        return new SessionImpl$$Lambda$88(session);
    }

    @Override
    public Object call(Object obj) {
        // Maps each Organizations value, through the captured session, to whatever
        // hasOrganizationsOnline returns; other input types throw ClassCastException.
        return this.session.hasOrganizationsOnline((Organizations) obj);
    }
}
