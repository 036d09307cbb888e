/*
 * Action1 that holds only a TPContext. For each Integer it receives, it calls the static
 * SessionImpl.saveLocalSeq with that context and produces no value.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final /* synthetic */ class SessionImpl$$Lambda$16 implements Action1 {
    private final TPContext arg$1;

    private SessionImpl$$Lambda$16(TPContext tPContext) {
        this.arg$1 = tPContext;
    }

    public static Action1 lambdaFactory$(TPContext tPContext) {
        return new SessionImpl$$Lambda$16(tPContext);
    }

    @Override
    public void call(Object obj) {
        SessionImpl.saveLocalSeq(this.arg$1, (Integer) obj);
    }
}
