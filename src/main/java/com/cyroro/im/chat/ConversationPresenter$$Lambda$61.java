/*
 * Adapts handleMessagesDeleted to RxJava's untyped Action1. create binds one presenter, and each
 * call casts its argument to MessagesDeletedEvent and hands it over, returning nothing.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.MessagesDeletedEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$61 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$61(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$61(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A wrong argument type fails here with ClassCastException, and a null argument is
        // forwarded as null.
        this.presenter.handleMessagesDeleted((MessagesDeletedEvent) obj);
    }
}
