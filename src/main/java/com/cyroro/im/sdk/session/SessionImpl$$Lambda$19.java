/*
 * Action0 with no state that calls the static SessionImpl.logAccountCompleted each time it runs.
 * lambdaFactory$ hands out one shared instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action0;

final /* synthetic */ class SessionImpl$$Lambda$19 implements Action0 {
    private static final SessionImpl$$Lambda$19 instance = new SessionImpl$$Lambda$19();

    private SessionImpl$$Lambda$19() {
    }

    public static Action0 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call() {
        SessionImpl.logAccountCompleted();
    }
}
