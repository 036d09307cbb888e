/*
 * Func1 that casts each input to Integer and returns hasOnlineTimeout for it from the captured
 * SessionImpl. An input of another type fails with ClassCastException before the call.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$30 implements Func1 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$30(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$30(sessionImpl);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.hasOnlineTimeout((Integer) obj);
    }
}
