/*
 * Error callback that passes each Throwable to onJoinChannelFailed on the presenter given to
 * create.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$132 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$132(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$132(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // Any item that is not a Throwable throws ClassCastException here, before the presenter is
        // reached.
        this.presenter.onJoinChannelFailed((Throwable) obj);
    }
}
