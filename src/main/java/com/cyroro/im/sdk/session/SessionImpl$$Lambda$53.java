/*
 * Converts a TLAccount into whatever OrganizationsFactory.fromAccount produces, as a stateless
 * RxJava Func1 for mapping steps; the input is cast to TLAccount, and one instance is shared.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.TLAccount;


import rx.functions.Func1;

final class SessionImpl$$Lambda$53 implements Func1 {
    private static final SessionImpl$$Lambda$53 instance;
    
    static {
        instance = new SessionImpl$$Lambda$53();
    }
    
    private SessionImpl$$Lambda$53() {
    }
    
    public static Func1 getInstance() {
        return SessionImpl$$Lambda$53.instance;
    }
    
    @Override
    public Object call(final Object o) {
        return OrganizationsFactory.fromAccount((TLAccount)o);
    }
}
