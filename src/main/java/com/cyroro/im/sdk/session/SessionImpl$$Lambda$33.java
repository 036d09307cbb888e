/*
 * Func1 that casts each input to Integer and passes it to switchOrganization on the captured
 * SessionImpl. It always returns null, so a stream mapped through it carries only nulls.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$33 implements Func1 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$33(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$33(sessionImpl);
    }

    @Override
    public Object call(Object obj) {
        this.arg$1.switchOrganization((Integer) obj);
        return null;
    }
}
