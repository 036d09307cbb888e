package com.cyroro.im.chat;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Error callback that passes the Throwable to handleEditFailure on the presenter supplied to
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
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.presenter.handleEditFailure((Throwable) obj);
    }
}
