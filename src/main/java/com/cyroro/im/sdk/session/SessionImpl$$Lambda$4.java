/*
 * Action1 that casts each input to TPContext and passes it to setupContext on the captured
 * SessionImpl. The action returns nothing, so only the effects of setupContext remain.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$4 implements Action1 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$4(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Action1 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$4(sessionImpl);
    }

    @Override
    public void call(Object obj) {
        this.arg$1.setupContext((TPContext) obj);
    }
}
