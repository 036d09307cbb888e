/*
 * Func1 that casts each input to OrgData and returns setOnlineOrg for it from the captured
 * SessionImpl. An input that is not OrgData fails with ClassCastException.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$44 implements Func1 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$44(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$44(sessionImpl);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.setOnlineOrg((OrgData) obj);
    }
}
