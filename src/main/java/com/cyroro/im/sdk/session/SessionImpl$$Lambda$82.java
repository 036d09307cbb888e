package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$82 implements Action1 {
    private static final SessionImpl$$Lambda$82 instance = new SessionImpl$$Lambda$82();

    private SessionImpl$$Lambda$82() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // Holds no state, so a single shared instance handles every error passed to it.
        SessionImpl.logAccountStateError((Throwable) obj);
    }
}
