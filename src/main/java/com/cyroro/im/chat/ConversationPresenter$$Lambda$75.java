/*
 * Forwards each HistoryClearedEvent to the bound presenter's handleHistoryCleared. create binds
 * the presenter, and call casts the untyped argument and returns nothing.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.HistoryClearedEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$75 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$75(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$75(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An object that is not a HistoryClearedEvent throws ClassCastException here, and null is
        // passed through.
        this.presenter.handleHistoryCleared((HistoryClearedEvent) obj);
    }
}
