/*
 * Forwards each received value, cast to Boolean, to onNetworkChanged on the SessionImpl captured
 * by create, so a stream of flags drives that session's handler.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$57 implements Action1 {
    private final SessionImpl session;
    
    private SessionImpl$$Lambda$57(final SessionImpl session) {
        this.session = session;
    }
    
    public static Action1 create(final SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$57(sessionImpl);
    }
    
    @Override
    public void call(final Object o) {
        this.session.onNetworkChanged((Boolean)o);
    }
}
