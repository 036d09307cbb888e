package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.DownloadErrorEvent;


import rx.functions.Action1;

/**
 * Consumer that passes each DownloadErrorEvent to handleDownloadError on the presenter supplied to
 * create. Other item types fail the cast.
 */
final class ConversationPresenter$$Lambda$21 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$21(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$21(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.handleDownloadError((DownloadErrorEvent) obj);
    }
}
