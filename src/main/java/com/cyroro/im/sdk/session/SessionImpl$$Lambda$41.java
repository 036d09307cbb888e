/*
 * Func1 that casts each input to Organizations and passes it to setOrganizations on the captured
 * SessionImpl. It always returns null, so downstream stages receive null, not the organizations.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$41 implements Func1 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$41(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$41(sessionImpl);
    }

    @Override
    public Object call(Object obj) {
        this.arg$1.setOrganizations((Organizations) obj);
        return null;
    }
}
