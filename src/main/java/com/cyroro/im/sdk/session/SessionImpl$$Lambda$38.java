package com.cyroro.im.sdk.session;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Captures nothing, so one shared instance logs every Integer result. Other item types throw
 * ClassCastException.
 */
final /* synthetic */ class SessionImpl$$Lambda$38 implements Action1 {
    private static final SessionImpl$$Lambda$38 instance = new SessionImpl$$Lambda$38();

    private SessionImpl$$Lambda$38() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        SessionImpl.logOnlineResult((Integer) obj);
    }
}
