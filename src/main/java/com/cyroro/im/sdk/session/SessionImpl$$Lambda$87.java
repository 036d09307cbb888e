package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$87 implements Func1 {
    private static final SessionImpl$$Lambda$87 instance = new SessionImpl$$Lambda$87();

    private SessionImpl$$Lambda$87() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Captures nothing, so the single instance is reused everywhere; input must be a
        // TPContext.
        return SessionImpl.readServerTime((TPContext) obj);
    }
}
