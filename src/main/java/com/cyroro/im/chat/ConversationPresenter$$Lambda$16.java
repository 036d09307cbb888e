package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.DownloadCancelEvent;


import rx.functions.Func1;

/**
 * Func1 that returns isDownloadCancelForPeer's result for each DownloadCancelEvent. Whatever that
 * method returns, null included, is passed on unchanged.
 */
final class ConversationPresenter$$Lambda$16 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$16(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$16(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.isDownloadCancelForPeer((DownloadCancelEvent) obj);
    }
}
