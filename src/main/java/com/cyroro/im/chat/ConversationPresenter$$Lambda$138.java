package com.cyroro.im.chat;


import rx.functions.Action1;

/**
 * Error callback that forwards the Throwable to onBlockUserFailed. Any other item type throws
 * ClassCastException before the presenter is called.
 */
final class ConversationPresenter$$Lambda$138 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$138(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$138(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onBlockUserFailed((Throwable) obj);
    }
}
