/*
 * Stateless Action1 that passes each Throwable to the static SessionImpl.logOnlineError.
 * lambdaFactory$ always returns the one instance created when the class loads.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$39 implements Action1 {
    private static final SessionImpl$$Lambda$39 instance = new SessionImpl$$Lambda$39();

    private SessionImpl$$Lambda$39() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        SessionImpl.logOnlineError((Throwable) obj);
    }
}
