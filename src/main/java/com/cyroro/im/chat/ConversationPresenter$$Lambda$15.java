package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.CancelUploadEvent;


import rx.functions.Action1;

/**
 * Consumer that calls handleCancelUpload with each CancelUploadEvent. Every create call makes a
 * new instance, which keeps its presenter reachable while the instance is referenced.
 */
final class ConversationPresenter$$Lambda$15 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$15(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$15(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.handleCancelUpload((CancelUploadEvent) obj);
    }
}
