package com.cyroro.im.chat;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Action1 bound to one presenter that receives each Throwable; unlike Lambda$31, this error
 * handler needs the presenter instance.
 */
final class ConversationPresenter$$Lambda$48 implements Action1 {
    private final ConversationPresenter arg$1;

    private ConversationPresenter$$Lambda$48(ConversationPresenter conversationPresenter) {
        this.arg$1 = conversationPresenter;
    }

    public static Action1 lambdaFactory$(ConversationPresenter conversationPresenter) {
        return new ConversationPresenter$$Lambda$48(conversationPresenter);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        ConversationPresenter.access$7800(this.arg$1, (Throwable) obj);
    }
}
