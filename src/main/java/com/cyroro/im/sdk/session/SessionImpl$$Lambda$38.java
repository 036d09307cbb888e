/*
 * Stateless Action1 that forwards each Integer to the static SessionImpl.logOnlineSent.
 * lambdaFactory$ returns the same shared instance on every call.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$38 implements Action1 {
    private static final SessionImpl$$Lambda$38 instance = new SessionImpl$$Lambda$38();

    private SessionImpl$$Lambda$38() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        SessionImpl.logOnlineSent((Integer) obj);
    }
}
