/*
 * Func1 that casts each input to Organizations and hands it to applyOrganizations on the captured
 * SessionImpl. It then returns null, so the mapped result is always null and only the call's
 * effects remain.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$20 implements Func1 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$20(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$20(sessionImpl);
    }

    @Override
    public Object call(Object obj) {
        this.arg$1.applyOrganizations((Organizations) obj);
        return null;
    }
}
