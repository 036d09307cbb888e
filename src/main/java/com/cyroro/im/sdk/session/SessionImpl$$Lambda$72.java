/*
 * Binds an organization id and name; each received Integer is combined with them through
 * SessionImpl.createSeqData, and the result is returned as the mapped value.
 */
package com.cyroro.im.sdk.session;


import rx.functions.Func1;

final class SessionImpl$$Lambda$72 implements Func1 {
    private final int orgId;
    private final String name;
    
    private SessionImpl$$Lambda$72(final int orgId, final String name) {
        this.orgId = orgId;
        this.name = name;
    }
    
    public static Func1 create(final int orgId, final String name) {
        return new SessionImpl$$Lambda$72(orgId, name);
    }
    
    @Override
    public Object call(final Object o) {
        return SessionImpl.createSeqData(this.orgId, this.name, (Integer) o);
    }
}
