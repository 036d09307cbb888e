/*
 * Wraps SessionImpl.logLoadOrgsRequestError as a stateless RxJava Action1 error callback; the
 * argument is cast to Throwable, and getInstance returns the single shared instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$54 implements Action1 {
    private static final SessionImpl$$Lambda$54 instance;
    
    static {
        instance = new SessionImpl$$Lambda$54();
    }
    
    private SessionImpl$$Lambda$54() {
    }
    
    public static Action1 getInstance() {
        return SessionImpl$$Lambda$54.instance;
    }
    
    @Override
    public void call(final Object o) {
        SessionImpl.logLoadOrgsRequestError((Throwable)o);
    }
}
