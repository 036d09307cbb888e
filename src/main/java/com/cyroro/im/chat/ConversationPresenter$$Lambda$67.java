package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ContactListEvent;


import rx.functions.Func1;

/**
 * Func1 wrapping loadPeerDetails. Each create call returns a fresh instance tied to the
 * given presenter.
 */
final class ConversationPresenter$$Lambda$67 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$67(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$67(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // Throws ClassCastException when the input is not a ContactListEvent.
        return this.presenter.loadPeerDetails((ContactListEvent) obj);
    }
}
