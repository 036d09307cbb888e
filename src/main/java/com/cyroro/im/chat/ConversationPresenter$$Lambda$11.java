package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.WebPageReadyEvent;

import rx.functions.Action1;

/**
 * Passes each WebPageReadyEvent to showWebPage; any other item type makes the cast throw
 * ClassCastException.
 */
final class ConversationPresenter$$Lambda$11 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$11(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$11(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.showWebPage((WebPageReadyEvent) obj);
    }
}
