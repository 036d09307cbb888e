/*
 * Stateless Action1 that forwards each SeqData to the static SessionImpl.logUsersSynced.
 * lambdaFactory$ returns the same shared instance on every call.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$26 implements Action1 {
    private static final SessionImpl$$Lambda$26 instance = new SessionImpl$$Lambda$26();

    private SessionImpl$$Lambda$26() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        SessionImpl.logUsersSynced((SeqData) obj);
    }
}
