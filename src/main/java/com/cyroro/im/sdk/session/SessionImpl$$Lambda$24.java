/*
 * Func1 that pairs a fixed TPContext with each incoming SeqData and returns syncUsersSeq(context,
 * data) from the captured SessionImpl. Every element is handled against the same context given at
 * construction.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$24 implements Func1 {
    private final SessionImpl arg$1;
    private final TPContext arg$2;

    private SessionImpl$$Lambda$24(SessionImpl sessionImpl, TPContext tPContext) {
        this.arg$1 = sessionImpl;
        this.arg$2 = tPContext;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl, TPContext tPContext) {
        return new SessionImpl$$Lambda$24(sessionImpl, tPContext);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.syncUsersSeq(this.arg$2, (SeqData) obj);
    }
}
