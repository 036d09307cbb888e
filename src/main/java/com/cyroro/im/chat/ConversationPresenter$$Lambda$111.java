package com.cyroro.im.chat;

import com.cyroro.im.sdk.model.Messages;

import rx.functions.Action1;

/**
 * The offset is copied when the callback is created, so each result reaches showMoreMessages with
 * that offset and not a later value.
 */
final class ConversationPresenter$$Lambda$111 implements Action1 {
    private final ConversationPresenter presenter;
    private final int offset;

    private ConversationPresenter$$Lambda$111(ConversationPresenter conversationPresenter, int offset) {
        this.presenter = conversationPresenter;
        this.offset = offset;
    }

    public static Action1 create(ConversationPresenter conversationPresenter, int offset) {
        return new ConversationPresenter$$Lambda$111(conversationPresenter, offset);
    }

    @Override
    public void call(Object obj) {
        this.presenter.showMoreMessages(this.offset, (Messages) obj);
    }
}
