package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$81 implements Action1 {
    private final SessionImpl session;

    private SessionImpl$$Lambda$81(SessionImpl session) {
        this.session = session;
    }

    public static Action1 lambdaFactory$(SessionImpl session) {
        return new SessionImpl$$Lambda$81(session);
    }

    @Override
    public void call(Object obj) {
        // Forwards each emitted Integer to the captured session; an element of any other type
        // throws ClassCastException.
        this.session.saveAccountState((Integer) obj);
    }
}
