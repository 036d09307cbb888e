package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.CancelUploadEvent;


import rx.functions.Func1;

/**
 * Func1 that maps each CancelUploadEvent to whatever isCancelUploadForPeer returns. Any other item
 * type fails the cast with ClassCastException before the presenter is reached.
 */
final class ConversationPresenter$$Lambda$13 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$13(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$13(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.isCancelUploadForPeer((CancelUploadEvent) obj);
    }
}
