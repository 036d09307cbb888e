/*
 * Binds a SessionImpl, TPContext, organization id, name and sequence at creation; for each
 * TLConversations received it returns session.fetchContacts with all six values.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.conversation.TLConversations;


import rx.functions.Func1;

final class SessionImpl$$Lambda$76 implements Func1 {
    private final SessionImpl session;
    private final TPContext context;
    private final int orgId;
    private final String name;
    /**
     * Boxed Integer, stored as passed to create, which may be null; it is handed to fetchContacts
     * unchanged.
     */
    private final Integer seq;
    
    private SessionImpl$$Lambda$76(final SessionImpl session, final TPContext context, final int orgId, final String name, final Integer seq) {
        this.session = session;
        this.context = context;
        this.orgId = orgId;
        this.name = name;
        this.seq = seq;
    }
    
    public static Func1 create(final SessionImpl sessionImpl, final TPContext tpContext, final int orgId, final String name, final Integer seq) {
        return new SessionImpl$$Lambda$76(sessionImpl, tpContext, orgId, name, seq);
    }
    
    @Override
    public Object call(final Object o) {
        // The received value is cast to TLConversations and passed last; other types throw
        // ClassCastException.
        return this.session.fetchContacts(this.context, this.orgId, this.name, this.seq, (TLConversations)o);
    }
}
