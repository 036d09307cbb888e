/*
 * Wraps stopSession on the SessionImpl captured by create as a Runnable, so the stop can be
 * scheduled or posted for later.
 */
package com.cyroro.im.sdk.session;


final class SessionImpl$$Lambda$6 implements Runnable {
    private final SessionImpl session;
    
    private SessionImpl$$Lambda$6(final SessionImpl session) {
        this.session = session;
    }
    
    public static Runnable create(final SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$6(sessionImpl);
    }
    
    @Override
    public void run() {
        this.session.stopSession();
    }
}
