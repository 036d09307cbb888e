/*
 * Adapts the presenter's isDeletedMessagesForPeer check to RxJava's untyped Func1. create binds
 * one presenter, and each call casts its argument to MessagesDeletedEvent and returns the
 * presenter's result unchanged.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.MessagesDeletedEvent;


import rx.functions.Func1;

final class ConversationPresenter$$Lambda$60 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$60(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$60(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        // An argument of any other type throws ClassCastException here, while null passes the cast
        // and reaches the presenter as null.
        return this.presenter.isDeletedMessagesForPeer((MessagesDeletedEvent) obj);
    }
}
