/*
 * Shared stateless Func1 that maps each Integer through the static
 * SessionImpl.subtractOnlineMargin and returns its result. lambdaFactory$ always gives the single
 * static instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$31 implements Func1 {
    private static final SessionImpl$$Lambda$31 instance = new SessionImpl$$Lambda$31();

    private SessionImpl$$Lambda$31() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return SessionImpl.subtractOnlineMargin((Integer) obj);
    }
}
