package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$85 implements Action1 {
    private static final SessionImpl$$Lambda$85 instance = new SessionImpl$$Lambda$85();

    private SessionImpl$$Lambda$85() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // Calls a static method and captures nothing, so one shared instance serves all
        // subscribers.
        SessionImpl.readServerTime((TPContext) obj);
    }
}
