/*
 * Wraps SessionImpl.logOfflineCompleted as a no-argument RxJava Action0 for completion callbacks;
 * it holds no state, so getInstance always returns the same instance.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action0;

final class SessionImpl$$Lambda$47 implements Action0 {
    private static final SessionImpl$$Lambda$47 instance;
    
    static {
        instance = new SessionImpl$$Lambda$47();
    }
    
    private SessionImpl$$Lambda$47() {
    }
    
    public static Action0 getInstance() {
        return SessionImpl$$Lambda$47.instance;
    }
    
    @Override
    public void call() {
        SessionImpl.logOfflineCompleted();
    }
}
