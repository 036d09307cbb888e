package com.cyroro.im.chat;


import rx.functions.Action1;

/**
 * Action1 error handler that sends the received Throwable to onError on the captured
 * presenter.
 */
final class ConversationPresenter$$Lambda$68 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$68(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$68(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        // Any argument that is not a Throwable throws ClassCastException.
        this.presenter.onError((Throwable) obj);
    }
}
