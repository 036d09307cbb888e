/*
 * Stateless Action1 that sends each Integer to the static SessionImpl.logOnlineInterval, as
 * SessionImpl$$Lambda$17 does. Its factory returns one shared instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$32 implements Action1 {
    private static final SessionImpl$$Lambda$32 instance = new SessionImpl$$Lambda$32();

    private SessionImpl$$Lambda$32() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        SessionImpl.logOnlineInterval((Integer) obj);
    }
}
