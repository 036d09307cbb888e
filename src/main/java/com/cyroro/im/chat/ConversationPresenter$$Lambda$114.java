package com.cyroro.im.chat;

import com.cyroro.im.sdk.model.Messages;

import rx.functions.Action1;

/**
 * Passes each loaded page to showAroundMessages along with messageId. messageId is never
 * unboxed here, so a null value is passed on unchanged.
 */
final class ConversationPresenter$$Lambda$114 implements Action1 {
    private final ConversationPresenter presenter;
    private final Integer messageId;

    private ConversationPresenter$$Lambda$114(ConversationPresenter conversationPresenter, Integer messageId) {
        this.presenter = conversationPresenter;
        this.messageId = messageId;
    }

    public static Action1 create(ConversationPresenter conversationPresenter, Integer messageId) {
        return new ConversationPresenter$$Lambda$114(conversationPresenter, messageId);
    }

    @Override
    public void call(Object obj) {
        this.presenter.showAroundMessages(this.messageId, (Messages) obj);
    }
}
