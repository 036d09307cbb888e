/*
 * Func1 that fixes a SessionImpl and a String. For each input it casts to TPContext and returns
 * checkContext(string, context); an input of another type fails with ClassCastException.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$14 implements Func1 {
    private final SessionImpl arg$1;
    private final String arg$2;

    private SessionImpl$$Lambda$14(SessionImpl sessionImpl, String str) {
        this.arg$1 = sessionImpl;
        this.arg$2 = str;
    }

    public static Func1 lambdaFactory$(SessionImpl sessionImpl, String str) {
        return new SessionImpl$$Lambda$14(sessionImpl, str);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1.checkContext(this.arg$2, (TPContext) obj);
    }
}
