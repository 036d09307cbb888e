/*
 * Shared stateless Func1 that casts its input to Organizations and returns getAllOrganizations.
 * lambdaFactory$ always returns the single instance held in a static field.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final /* synthetic */ class SessionImpl$$Lambda$35 implements Func1 {
    private static final SessionImpl$$Lambda$35 instance = new SessionImpl$$Lambda$35();

    private SessionImpl$$Lambda$35() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((Organizations) obj).getAllOrganizations();
    }
}
