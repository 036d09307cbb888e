package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.ContactListEvent;


import rx.functions.Action1;

/**
 * Action1 that calls showContactList for every ContactListEvent it receives and returns nothing to
 * the caller.
 */
final class ConversationPresenter$$Lambda$65 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$65(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$65(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast fails fast on other types.
        this.presenter.showContactList((ContactListEvent) obj);
    }
}
