package com.cyroro.im.chat;


import rx.functions.Action1;

/**
 * Error callback that passes the Throwable to onSpamCheckFailed on the presenter given to create. An
 * item that is not a Throwable throws ClassCastException.
 */
final class ConversationPresenter$$Lambda$140 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$140(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$140(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onSpamCheckFailed((Throwable) obj);
    }
}
