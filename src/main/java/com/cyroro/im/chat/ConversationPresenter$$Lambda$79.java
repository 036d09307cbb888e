/*
 * Adapts handleFontChanged to RxJava's untyped Action1. create binds one presenter, and each
 * MessagesFontChangedEvent passed to call is cast and forwarded to it.
 */
package com.cyroro.im.chat;

import com.cyroro.im.settings.MessagesFontChangedEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$79 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$79(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$79(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // Any other argument type throws ClassCastException, and a null argument reaches the
        // presenter as null.
        this.presenter.handleFontChanged((MessagesFontChangedEvent) obj);
    }
}
