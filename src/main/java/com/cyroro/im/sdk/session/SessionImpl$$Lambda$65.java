/*
 * Binds an OrgData and passes it, with each received Throwable, to SessionImpl.logOnlineSkip; the
 * argument is cast to Throwable.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$65 implements Action1 {
    private final OrgData orgData;
    
    private SessionImpl$$Lambda$65(final OrgData orgData) {
        this.orgData = orgData;
    }
    
    public static Action1 create(final OrgData accountData) {
        return new SessionImpl$$Lambda$65(accountData);
    }
    
    @Override
    public void call(final Object o) {
        SessionImpl.logOnlineSkip(this.orgData, (Throwable)o);
    }
}
