/*
 * Lets retry logic ask the captured SessionImpl whether an error warrants another attempt:
 * shouldRetry answers true exactly when isNotUnauthorizedAccount returns true for that Throwable.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.common.rx.retry.RetryFilter;


final class SessionImpl$$Lambda$59 implements RetryFilter {
    private final SessionImpl session;
    
    private SessionImpl$$Lambda$59(final SessionImpl session) {
        this.session = session;
    }
    
    public static RetryFilter create(final SessionImpl sessionImpl) {
        return new SessionImpl$$Lambda$59(sessionImpl);
    }
    
    @Override
    public boolean shouldRetry(final Throwable t) {
        return this.session.isNotUnauthorizedAccount(t);
    }
}
