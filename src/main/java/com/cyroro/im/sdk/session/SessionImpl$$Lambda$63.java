/*
 * Wraps SessionImpl.logOnlineSend for the OrgData bound at creation as a no-argument Action0, such
 * as a completion callback.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action0;

final class SessionImpl$$Lambda$63 implements Action0 {
    private final OrgData orgData;
    
    private SessionImpl$$Lambda$63(final OrgData orgData) {
        this.orgData = orgData;
    }
    
    public static Action0 create(final OrgData accountData) {
        return new SessionImpl$$Lambda$63(accountData);
    }
    
    @Override
    public void call() {
        SessionImpl.logOnlineSend(this.orgData);
    }
}
