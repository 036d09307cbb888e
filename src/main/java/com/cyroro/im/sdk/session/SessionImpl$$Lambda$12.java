/*
 * Func0 whose call() asks the captured SessionImpl for requestServerTime and returns that value
 * unchanged. The request runs at each call(), not when the wrapper is built.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func0;

final /* synthetic */ class SessionImpl$$Lambda$12 implements Func0 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$12(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Func0 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$12(sessionImpl);
    }

    @Override
    public Object call() {
        return this.arg$1.requestServerTime();
    }
}
