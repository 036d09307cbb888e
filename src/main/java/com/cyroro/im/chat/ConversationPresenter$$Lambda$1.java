/*
 * Adapts ConversationPresenter.onCallStateChanged to an RxJava Action1, so each emitted item
 * reaches the presenter as a CallState; an item of any other type makes the cast throw
 * ClassCastException.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.call.model.state.CallState;

import rx.functions.Action1;

final class ConversationPresenter$$Lambda$1 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$1(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$1(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onCallStateChanged((CallState) obj);
    }
}
