/*
 * Consumer that calls resetActionOnDownloadCancel for each DownloadCancelEvent on the presenter
 * passed to create.
 */
package com.cyroro.im.chat;

import com.cyroro.im.sdk.event.DownloadCancelEvent;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$17 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$17(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$17(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // An item of another type throws ClassCastException. Each create call makes a separate
        // instance that holds its own presenter reference.
        this.presenter.resetActionOnDownloadCancel((DownloadCancelEvent) obj);
    }
}
