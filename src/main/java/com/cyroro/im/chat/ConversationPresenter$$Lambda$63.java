/*
 * Lets RxJava feed MessagesHiddenEvent objects into the presenter's handleMessagesHidden. The
 * instance comes from create, which ties it to a single presenter for its whole life.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.MessagesHiddenEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$63 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$63(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$63(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // The cast runs before delegation, so an object of another type throws ClassCastException,
        // and null is passed on as is.
        this.presenter.handleMessagesHidden((MessagesHiddenEvent) obj);
    }
}
