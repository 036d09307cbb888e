package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.MsgEditedEvent;


import rx.functions.Func1;

/**
 * Func1 that returns isEditedMsgForPeer's result for each MsgEditedEvent. Each instance is bound to
 * one presenter.
 */
final class ConversationPresenter$$Lambda$71 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$71(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$71(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // A null event passes the cast and reaches the presenter.
        return this.presenter.isEditedMsgForPeer((MsgEditedEvent) obj);
    }
}
