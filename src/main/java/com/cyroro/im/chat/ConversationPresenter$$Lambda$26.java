package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.NetworkOperationProgressEvent;


import rx.functions.Func1;

/**
 * Func1 that returns isNetworkProgressForPeer's result for each NetworkOperationProgressEvent. That
 * return value, not the event itself, is what flows downstream.
 */
final class ConversationPresenter$$Lambda$26 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$26(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$26(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.isNetworkProgressForPeer((NetworkOperationProgressEvent) obj);
    }
}
