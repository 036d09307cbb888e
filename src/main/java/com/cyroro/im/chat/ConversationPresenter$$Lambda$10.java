/*
 * Binds one presenter to an RxJava Action1 so that onWebPageCancel can serve as a subscription
 * callback; create returns a new instance on every call.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.WebPageReadyEvent;

import rx.functions.Action1;

/**
 * Passes each WebPageReadyEvent to onWebPageCancel; any other item type makes the cast throw
 * ClassCastException.
 */
final class ConversationPresenter$$Lambda$10 implements Action1 {
    /**
     * A strong reference, so the presenter stays reachable as long as this callback is.
     */
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$10(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$10(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onWebPageCancel((WebPageReadyEvent) obj);
    }
}
