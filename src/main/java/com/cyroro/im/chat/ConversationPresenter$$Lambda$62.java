package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.MessagesHiddenEvent;


import rx.functions.Func1;

/**
 * Func1 over MessagesHiddenEvent. It returns isHiddenMessagesForPeer's result as Object, so callers
 * must cast it back.
 */
final class ConversationPresenter$$Lambda$62 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$62(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$62(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // A wrong event type fails here with ClassCastException.
        return this.presenter.isHiddenMessagesForPeer((MessagesHiddenEvent) obj);
    }
}
