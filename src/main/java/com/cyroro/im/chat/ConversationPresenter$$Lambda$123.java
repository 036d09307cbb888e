/*
 * Forwards each emitted item to onMessageDeleted after casting it to None, so an item of any other
 * type throws ClassCastException; create binds a new instance to the presenter it is given.
 */
package com.cyroro.im.chat;

import com.cyroro.im.model.None;

import rx.functions.Action1;

final class ConversationPresenter$$Lambda$123 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$123(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$123(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onMessageDeleted((None) obj);
    }
}
