/*
 * Action1 that holds a TPContext. For each SeqData received, it calls the static
 * SessionImpl.requestUsersSync with that context and produces no value.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$25 implements Action1 {
    private final TPContext arg$1;

    private SessionImpl$$Lambda$25(TPContext tPContext) {
        this.arg$1 = tPContext;
    }

    public static Action1 lambdaFactory$(TPContext tPContext) {
        return new SessionImpl$$Lambda$25(tPContext);
    }

    @Override
    public void call(Object obj) {
        SessionImpl.requestUsersSync(this.arg$1, (SeqData) obj);
    }
}
