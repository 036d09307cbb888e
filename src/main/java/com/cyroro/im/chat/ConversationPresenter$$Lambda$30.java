/*
 * Adapts the presenter's handleNewMessages to RxJava's Action1, so each emitted NewMessagesEvent
 * reaches the presenter captured when lambdaFactory$ built this object.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NewMessagesEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$30 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$30(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$30(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An item that is not a NewMessagesEvent fails here with ClassCastException before the
        // presenter runs.
        this.arg$1.handleNewMessages((NewMessagesEvent) obj);
    }
}
