/*
 * Wraps hideLoadingFresh as an RxJava Action0, a callback that takes no arguments; create returns
 * a new instance bound to the given presenter on every call.
 */
package com.cyroro.im.chat;

import rx.functions.Action0;

final class ConversationPresenter$$Lambda$107 implements Action0 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$107(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action0 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$107(conversationPresenter);
    }

    @Override
    public void call() {
        this.presenter.hideLoadingFresh();
    }
}
