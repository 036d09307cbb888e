package com.cyroro.im.chat;


import rx.functions.Action1;

/**
 * Error callback that passes the Throwable to onError on the captured presenter. An item
 * that is not a Throwable throws ClassCastException.
 */
final class ConversationPresenter$$Lambda$130 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$130(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$130(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onError((Throwable) obj);
    }
}
