/*
 * Maps a TPContext to whatever SessionRequests.getConfig returns, as a stateless RxJava Func1; the
 * input is cast to TPContext, so any other type throws ClassCastException.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$49 implements Func1 {
    private static final SessionImpl$$Lambda$49 instance;
    
    static {
        instance = new SessionImpl$$Lambda$49();
    }
    
    private SessionImpl$$Lambda$49() {
    }
    
    public static Func1 getInstance() {
        return SessionImpl$$Lambda$49.instance;
    }
    
    @Override
    public Object call(final Object o) {
        return SessionRequests.getConfig((TPContext)o);
    }
}
