package com.cyroro.im.chat;

import rx.functions.Action1;

/**
 * Sends each error to onError; every emitted item must be a Throwable or the cast
 * fails.
 */
final class ConversationPresenter$$Lambda$122 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$122(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$122(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onError((Throwable) obj);
    }
}
