package com.cyroro.im.chat;


import rx.functions.Action1;

/**
 * Error callback that passes the Throwable to onReportSpamFailed on the presenter supplied to
 * create. Other item types fail the cast.
 */
final class ConversationPresenter$$Lambda$136 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$136(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$136(conversationPresenter);
    }

    @Override
    public void call(Object obj) {
        this.presenter.onReportSpamFailed((Throwable) obj);
    }
}
