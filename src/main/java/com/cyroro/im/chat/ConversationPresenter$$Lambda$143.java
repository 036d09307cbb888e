/*
 * Error callback that forwards each Throwable to onLeaveBroadcastFailed on the presenter given to
 * create.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationPresenter$$Lambda$143 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$143(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$143(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable item throws ClassCastException before onLeaveBroadcastFailed runs.
        this.presenter.onLeaveBroadcastFailed((Throwable) obj);
    }
}
