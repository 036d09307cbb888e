/*
 * No-argument callback that calls hideLoadingFont on the presenter supplied to create. Each create
 * call returns a new instance that keeps that presenter reference.
 */
package com.cyroro.im.chat;


import rx.functions.Action0;

final class ConversationPresenter$$Lambda$129 implements Action0 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$129(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action0 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$129(conversationPresenter);
    }

    @Override
    public void call() {
        this.presenter.hideLoadingFont();
    }
}
