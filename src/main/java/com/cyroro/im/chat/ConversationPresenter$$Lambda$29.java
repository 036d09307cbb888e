package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NewMessagesEvent;


import rx.functions.Action1;

/**
 * Consumer that calls the instance method checkSpamOnNewMessages, unlike the shared static variant. It
 * holds the presenter given to create.
 */
final class ConversationPresenter$$Lambda$29 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$29(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$29(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.checkSpamOnNewMessages((NewMessagesEvent) obj);
    }
}
