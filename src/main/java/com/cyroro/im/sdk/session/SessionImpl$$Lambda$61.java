/*
 * Binds one OrgData at creation and, for each TPContext received, returns SessionImpl.sendOnline
 * for that pair; the input is cast to TPContext.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$61 implements Func1 {
    private final OrgData orgData;
    
    private SessionImpl$$Lambda$61(final OrgData orgData) {
        this.orgData = orgData;
    }
    
    public static Func1 create(final OrgData accountData) {
        return new SessionImpl$$Lambda$61(accountData);
    }
    
    @Override
    public Object call(final Object o) {
        return SessionImpl.sendOnline(this.orgData, (TPContext)o);
    }
}
