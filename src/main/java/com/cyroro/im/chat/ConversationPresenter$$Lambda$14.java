package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.CancelUploadEvent;


import rx.functions.Action1;

/**
 * Consumer that calls onCancelUploadCancel for each CancelUploadEvent. It returns nothing, unlike the
 * Func1 that passes handleCancelUpload's result downstream.
 */
final class ConversationPresenter$$Lambda$14 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$14(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$14(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onCancelUploadCancel((CancelUploadEvent) obj);
    }
}
