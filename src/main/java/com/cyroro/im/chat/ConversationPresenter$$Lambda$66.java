/*
 * Wraps the presenter's isUserPeer check as an untyped Func1. create binds the presenter, and each
 * call casts a ContactListEvent and returns the check's result as Object.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ContactListEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$66 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$66(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$66(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The result goes back unchanged and boxed as Object, and a wrong input type throws
        // ClassCastException.
        return this.presenter.isUserPeer((ContactListEvent) obj);
    }
}
