/*
 * Action0 with no fields that calls the static SessionImpl.logOnlineCompleted when invoked.
 * lambdaFactory$ always returns one shared instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action0;

final /* synthetic */ class SessionImpl$$Lambda$40 implements Action0 {
    private static final SessionImpl$$Lambda$40 instance = new SessionImpl$$Lambda$40();

    private SessionImpl$$Lambda$40() {
    }

    public static Action0 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call() {
        SessionImpl.logOnlineCompleted();
    }
}
