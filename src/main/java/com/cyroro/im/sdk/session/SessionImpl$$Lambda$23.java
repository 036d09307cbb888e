/*
 * Func1 that casts each input to OrgData and returns buildSeqData from the captured SessionImpl,
 * one result per element. A new wrapper is made for every factory call.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$23 implements Func1 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$23(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$23(sessionImpl);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.buildSeqData((OrgData) obj);
    }
}
