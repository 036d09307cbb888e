/*
 * Func1 that casts each input to Long and returns observeOrganizations for it from the captured
 * SessionImpl. A fresh wrapper is built for every lambdaFactory$ call.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$34 implements Func1 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$34(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$34(sessionImpl);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.observeOrganizations((Long) obj);
    }
}
