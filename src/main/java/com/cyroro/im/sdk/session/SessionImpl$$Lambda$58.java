/*
 * Wraps SessionImpl.logNetworkError as a stateless RxJava Action1 error callback; the argument is
 * cast to Throwable, and getInstance returns the one instance built at class load.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$58 implements Action1 {
    private static final SessionImpl$$Lambda$58 instance;
    
    static {
        instance = new SessionImpl$$Lambda$58();
    }
    
    private SessionImpl$$Lambda$58() {
    }
    
    public static Action1 getInstance() {
        return SessionImpl$$Lambda$58.instance;
    }
    
    @Override
    public void call(final Object o) {
        SessionImpl.logNetworkError((Throwable)o);
    }
}
