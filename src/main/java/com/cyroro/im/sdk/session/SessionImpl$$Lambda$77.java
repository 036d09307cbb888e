/*
 * Binds a SessionImpl, an organization id and a TLConversations at creation; each TLContacts
 * received is passed with them to applyUsers, joining the conversations and contacts for one
 * organization.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.contacts.TLContacts;
import com.cyroro.im.java.tl.api.models.conversation.TLConversations;


import rx.functions.Action1;

final class SessionImpl$$Lambda$77 implements Action1 {
    private final SessionImpl session;
    private final int orgId;
    /**
     * Held for the wrapper's lifetime, so every call to call uses the same conversations,
     * whichever contacts arrive.
     */
    private final TLConversations conversations;
    
    private SessionImpl$$Lambda$77(final SessionImpl session, final int orgId, final TLConversations conversations) {
        this.session = session;
        this.orgId = orgId;
        this.conversations = conversations;
    }
    
    public static Action1 create(final SessionImpl sessionImpl, final int orgId, final TLConversations tlConversations) {
        return new SessionImpl$$Lambda$77(sessionImpl, orgId, tlConversations);
    }
    
    @Override
    public void call(final Object o) {
        this.session.applyUsers(this.orgId, this.conversations, (TLContacts)o);
    }
}
