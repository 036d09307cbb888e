/*
 * Forwards each emitted item to onChannelLeft after casting it to None, so an item of any other
 * type throws ClassCastException; create binds a new instance to the given presenter.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.None;

import rx.functions.Action1;

final class ConversationPresenter$$Lambda$117 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$117(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$117(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onChannelLeft((None) obj);
    }
}
