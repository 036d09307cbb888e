/*
 * No-argument callback that calls showReportLoading on the presenter given to create. Each create
 * call returns a new instance bound to that presenter.
 */
package com.cyroro.im.chat;


import rx.functions.Action0;

final class ConversationPresenter$$Lambda$133 implements Action0 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$133(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action0 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$133(conversationPresenter);
    }

    @Override
    public void call() {
        this.presenter.showReportLoading();
    }
}
