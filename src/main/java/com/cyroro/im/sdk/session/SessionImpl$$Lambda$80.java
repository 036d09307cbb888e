package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$80 implements Func1 {
    private final TPContext context;
    private final SessionImpl session;

    private SessionImpl$$Lambda$80(SessionImpl session, TPContext tPContext) {
        this.session = session;
        this.context = tPContext;
    }

    public static Func1 lambdaFactory$(SessionImpl session, TPContext tPContext) {
        return new SessionImpl$$Lambda$80(session, tPContext);
    }

    @Override
    public Object call(Object obj) {
        // Input must be an Integer, or ClassCastException is thrown; saveLocalSeq returns nothing,
        // so this function's result is always null.
        SessionImpl.saveLocalSeq(this.context, (Integer) obj);
        return null;
    }
}
