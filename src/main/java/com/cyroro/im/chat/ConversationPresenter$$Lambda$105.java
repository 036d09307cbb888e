package com.cyroro.im.chat;

import com.cyroro.im.sdk.model.Messages;

import rx.functions.Action1;

/**
 * Passes each loaded unread window to showUnreadMessages. The count and offset arrays are shared
 * by reference, while limit is copied when the callback is created.
 */
final class ConversationPresenter$$Lambda$105 implements Action1 {
    private final ConversationPresenter presenter;
    private final int[] countHolder;
    private final int[] offsetHolder;
    private final int limit;

    private ConversationPresenter$$Lambda$105(ConversationPresenter conversationPresenter, int[] countHolder, int[] offsetHolder, int limit) {
        this.presenter = conversationPresenter;
        this.countHolder = countHolder;
        this.offsetHolder = offsetHolder;
        this.limit = limit;
    }

    public static Action1 create(ConversationPresenter conversationPresenter, int[] countHolder, int[] offsetHolder, int limit) {
        return new ConversationPresenter$$Lambda$105(conversationPresenter, countHolder, offsetHolder, limit);
    }

    @Override
    public void call(Object obj) {
        this.presenter.showUnreadMessages(this.countHolder, this.offsetHolder, this.limit, (Messages) obj);
    }
}
