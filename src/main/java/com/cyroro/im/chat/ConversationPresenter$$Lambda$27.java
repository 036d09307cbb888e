package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NetworkOperationProgressEvent;


import rx.functions.Action1;

/**
 * Consumer that calls showNetworkProgress with each NetworkOperationProgressEvent on the presenter
 * captured at creation. Other item types fail the cast.
 */
final class ConversationPresenter$$Lambda$27 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$27(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$27(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.showNetworkProgress((NetworkOperationProgressEvent) obj);
    }
}
