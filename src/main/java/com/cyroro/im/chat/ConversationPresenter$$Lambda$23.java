package com.cyroro.im.chat;

import com.cyroro.im.model.Message;


import rx.functions.Func1;

/**
 * Func1 that returns isMessageForPeer's result for each Message. The downstream item is whatever
 * that method returns, not necessarily the original message.
 */
final class ConversationPresenter$$Lambda$23 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$23(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$23(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.isMessageForPeer((Message) obj);
    }
}
