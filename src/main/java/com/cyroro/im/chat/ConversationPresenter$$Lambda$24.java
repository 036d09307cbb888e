package com.cyroro.im.chat;

import com.cyroro.im.model.Message;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Consumer that calls resendMessage for each Message. Each create call gives one instance, bound
 * to the presenter passed in.
 */
final class ConversationPresenter$$Lambda$24 implements Action1 {
    private final ConversationPresenter presenter;

    private ConversationPresenter$$Lambda$24(ConversationPresenter conversationPresenter) {
        this.presenter = conversationPresenter;
    }

    public static Action1 create(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$24(conversationPresenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.presenter.resendMessage((Message) obj);
    }
}
