/*
 * Action0 with no fields that calls the static SessionImpl.logSetOnlineStart when invoked.
 * lambdaFactory$ always hands back one shared instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action0;

final /* synthetic */ class SessionImpl$$Lambda$29 implements Action0 {
    private static final SessionImpl$$Lambda$29 instance = new SessionImpl$$Lambda$29();

    private SessionImpl$$Lambda$29() {
    }

    public static Action0 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call() {
        SessionImpl.logSetOnlineStart();
    }
}
