/*
 * Binds an OrgData and passes it, together with each received Throwable, to
 * SessionImpl.logOnlineSendError, so the error log names the organization that failed.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Action1;

final class SessionImpl$$Lambda$64 implements Action1 {
    private final OrgData orgData;
    
    private SessionImpl$$Lambda$64(final OrgData orgData) {
        this.orgData = orgData;
    }
    
    public static Action1 create(final OrgData accountData) {
        return new SessionImpl$$Lambda$64(accountData);
    }
    
    @Override
    public void call(final Object o) {
        SessionImpl.logOnlineSendError(this.orgData, (Throwable)o);
    }
}
