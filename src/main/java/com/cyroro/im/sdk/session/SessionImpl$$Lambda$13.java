/*
 * Func0 that waits until call() runs before reading getContext from the captured SessionImpl. It
 * returns the value current at that moment, not one fixed at construction.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func0;

final /* synthetic */ class SessionImpl$$Lambda$13 implements Func0 {
    private final SessionImpl arg$1;

    private SessionImpl$$Lambda$13(SessionImpl sessionImpl) {
        this.arg$1 = sessionImpl;
    }

    public static Func0 lambdaFactory$(SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$13(sessionImpl);
    }

    @Override
    public Object call() {
        return this.arg$1.getContext();
    }
}
