package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.DownloadErrorEvent;


import rx.functions.Func1;

/**
 * Func1 that returns isDownloadErrorForPeer's result for each DownloadErrorEvent. The event cast
 * fails with ClassCastException on any other type.
 */
final class ConversationPresenter$$Lambda$19 implements Func1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$19(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Func1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$19(conversationPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.isDownloadErrorForPeer((DownloadErrorEvent) obj);
    }
}
