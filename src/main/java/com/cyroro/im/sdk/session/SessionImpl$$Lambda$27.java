/*
 * Stateless Action1 that passes each Throwable to the static SessionImpl.logUsersError. Every
 * lambdaFactory$ call returns the one static instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$27 implements Action1 {
    private static final SessionImpl$$Lambda$27 instance = new SessionImpl$$Lambda$27();

    private SessionImpl$$Lambda$27() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        SessionImpl.logUsersError((Throwable) obj);
    }
}
