/*
 * Forwards each emitted item to onBroadcastLeft after casting it to None, so an item of any other
 * type throws ClassCastException; create binds a new instance to the presenter it is given.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.None;

import rx.functions.Action1;

final class ConversationPresenter$$Lambda$120 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$120(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$120(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onBroadcastLeft((None) obj);
    }
}
