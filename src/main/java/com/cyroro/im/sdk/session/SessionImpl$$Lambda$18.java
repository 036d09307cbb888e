/*
 * Stateless Action1 that passes each Throwable to the static SessionImpl.logAccountError. It has
 * no fields, so the single instance from lambdaFactory$ serves every caller.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$18 implements Action1 {
    private static final SessionImpl$$Lambda$18 instance = new SessionImpl$$Lambda$18();

    private SessionImpl$$Lambda$18() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        SessionImpl.logAccountError((Throwable) obj);
    }
}
