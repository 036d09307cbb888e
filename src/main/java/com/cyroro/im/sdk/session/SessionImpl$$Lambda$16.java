package com.cyroro.im.sdk.session;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * The logger is static, so only the context is captured, and each Integer item is logged against
 * that same context.
 */
final /* synthetic */ class SessionImpl$$Lambda$16 implements Action1 {
    private final TPContext arg$1;

    private SessionImpl$$Lambda$16(TPContext tPContext) {
        this.arg$1 = tPContext;
    }

    public static Action1 lambdaFactory$(TPContext tPContext) {
        return new SessionImpl$$Lambda$16(tPContext);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        SessionImpl.logLocalSeq(this.arg$1, (Integer) obj);
    }
}
