/*
 * Func1 that passes a fixed TPContext and each incoming Integer to saveLocalSeq on the captured
 * SessionImpl. It always returns null, so a stream mapped through it carries only nulls afterward.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$15 implements Func1 {
    private final SessionImpl arg$1;
    private final TPContext arg$2;

    private SessionImpl$$Lambda$15(SessionImpl sessionImpl, TPContext tPContext) {
        this.arg$1 = sessionImpl;
        this.arg$2 = tPContext;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl, TPContext tPContext) {
        return new SessionImpl$$Lambda$15(sessionImpl, tPContext);
    }

    @Override
    public Object call(Object obj) {
        this.arg$1.saveLocalSeq(this.arg$2, (Integer) obj);
        return null;
    }
}
