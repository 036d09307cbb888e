/*
 * Binds a boxed sequence value and returns SessionImpl.keepRemoteSeq for it and each received
 * TLContacts, as an RxJava Func1.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.contacts.TLContacts;


import rx.functions.Func1;

final class SessionImpl$$Lambda$78 implements Func1 {
    private final Integer seq;
    
    private SessionImpl$$Lambda$78(final Integer seq) {
        this.seq = seq;
    }
    
    public static Func1 create(final Integer seq) {
        return new SessionImpl$$Lambda$78(seq);
    }
    
    @Override
    public Object call(final Object o) {
        return SessionImpl.keepRemoteSeq(this.seq, (TLContacts)o);
    }
}
