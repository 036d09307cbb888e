/*
 * Shared stateless Func1 that casts its input to Organizations and returns getAllOrganizations
 * from it. Every lambdaFactory$ call yields the same static instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$42 implements Func1 {
    private static final SessionImpl$$Lambda$42 instance = new SessionImpl$$Lambda$42();

    private SessionImpl$$Lambda$42() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((Organizations) obj).getAllOrganizations();
    }
}
