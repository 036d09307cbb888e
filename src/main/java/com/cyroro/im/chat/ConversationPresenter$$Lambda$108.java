package com.cyroro.im.chat;

import com.cyroro.im.sdk.model.Messages;

import rx.functions.Action1;

/**
 * Passes each loaded Messages page to showFreshMessages; any other item type makes the cast throw
 * ClassCastException.
 */
final class ConversationPresenter$$Lambda$108 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$108(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$108(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.showFreshMessages((Messages) obj);
    }
}
