/*
 * Passes each Throwable it receives to the bound presenter's onLinkFailedNotice. Instances come
 * only from create, and call returns nothing.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$78 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$78(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$78(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Throwable throws ClassCastException here before the presenter sees
        // it.
        this.presenter.onLinkFailedNotice((Throwable) obj);
    }
}
