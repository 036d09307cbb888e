package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.DownloadCancelEvent;


import rx.functions.Action1;

/**
 * Consumer that passes each DownloadCancelEvent to handleDownloadCancel. An item of another type
 * throws ClassCastException before the presenter is called.
 */
final class ConversationPresenter$$Lambda$18 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$18(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$18(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.handleDownloadCancel((DownloadCancelEvent) obj);
    }
}
