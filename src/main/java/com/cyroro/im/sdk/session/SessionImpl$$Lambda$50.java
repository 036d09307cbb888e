/*
 * Passes each received value, cast to TLConfig, to applyConfig on the SessionImpl captured by
 * create; every create call builds a new wrapper because it holds that session.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.config.TLConfig;


import rx.functions.Action1;

final class SessionImpl$$Lambda$50 implements Action1 {
    private final SessionImpl session;
    
    private SessionImpl$$Lambda$50(final SessionImpl session) {
        this.session = session;
    }
    
    public static Action1 create(final SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$50(sessionImpl);
    }
    
    @Override
    public void call(final Object o) {
        this.session.applyConfig((TLConfig)o);
    }
}
