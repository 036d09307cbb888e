/*
 * Adapts onLeaveBroadcastFailed to an RxJava Action1 error callback; each item is cast to
 * Throwable, so any other type throws ClassCastException, and create makes a new instance per
 * call.
 */
package com.cyroro.im.chat;

import rx.functions.Action1;

final class ConversationPresenter$$Lambda$121 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$121(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$121(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onLeaveBroadcastFailed((Throwable) obj);
    }
}
