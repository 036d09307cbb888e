/*
 * Stateless Action1 that forwards each Integer to the static SessionImpl.logOnlineInterval.
 * lambdaFactory$ always returns the one shared instance created when the class loads.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$17 implements Action1 {
    private static final SessionImpl$$Lambda$17 instance = new SessionImpl$$Lambda$17();

    private SessionImpl$$Lambda$17() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        SessionImpl.logOnlineInterval((Integer) obj);
    }
}
