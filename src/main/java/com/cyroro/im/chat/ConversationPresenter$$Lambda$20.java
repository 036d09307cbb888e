/*
 * Consumer that calls resetActionOnDownloadError for each DownloadErrorEvent on the presenter
 * passed to create.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.DownloadErrorEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$20 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$20(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$20(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An item of another type throws ClassCastException. Each create call makes a separate
        // instance that holds its own presenter reference.
        this.presenter.resetActionOnDownloadError((DownloadErrorEvent) obj);
    }
}
