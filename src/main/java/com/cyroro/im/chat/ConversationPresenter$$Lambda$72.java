/*
 * Adapts handleMsgEdited to RxJava's untyped Action1. create ties each instance to one presenter,
 * and call casts the incoming object to MsgEditedEvent and hands it over.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.MsgEditedEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$72 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$72(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$72(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An argument of another type throws ClassCastException here, and a null argument is
        // forwarded unchanged.
        this.presenter.handleMsgEdited((MsgEditedEvent) obj);
    }
}
