/*
 * Wraps getLocalSeq on the SessionImpl captured by create as an RxJava Func0, so the sequence is
 * read each time call runs, not when the wrapper is made.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func0;

final class SessionImpl$$Lambda$48 implements Func0 {
    private final SessionImpl session;
    
    private SessionImpl$$Lambda$48(final SessionImpl session) {
        this.session = session;
    }
    
    public static Func0 create(final SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$48(sessionImpl);
    }
    
    @Override
    public Object call() {
        return this.session.getLocalSeq();
    }
}
